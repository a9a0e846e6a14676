/*
 * Callback contract passing a list of strings to implementers.
 */
package com.zentebex.lian.Interfaces;

import java.util.List;

public interface AddTvInterface {
    void AddTv(List<String> imgUrls);
}
