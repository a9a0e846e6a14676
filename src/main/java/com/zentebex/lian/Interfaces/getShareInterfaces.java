/*
 * Single callback passing three strings named title, laber and url.
 */
package com.zentebex.lian.Interfaces;

public interface getShareInterfaces {
    void getShares(String title,String laber,String url);
}
