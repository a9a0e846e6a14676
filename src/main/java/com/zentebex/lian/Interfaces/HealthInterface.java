/*
 * Single callback handing a list of strings to its implementer.
 */
package com.zentebex.lian.Interfaces;

import java.util.List;

public interface HealthInterface {
    void HealthIn(List<String> imgUrls);
}
