/*
 * Robolectric tests check that the about screen shows the version and that each agreement link
 * opens the web screen with the expected title and UrlData address. The links are tested in two
 * places: the about screen's two rows and the two clickable spans in the login screen's agreement
 * text. assertPage checks both targets the same way.
 */
package com.zentebex.lian.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.zentebex.lian.Harness;
import com.zentebex.lian.R;
import com.zentebex.lian.data.UrlData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest extends Harness {

    /**
     * The title comes from the web screen's title view, and the address is the last one handed to
     * the WebView, as recorded by its Robolectric shadow.
     */
    private static void assertPage(WebActivity web, String title, String url) {
        assertEquals(title, ((TextView) web.findViewById(R.id.title)).getText().toString());
        assertEquals(url, shadowOf(web.<android.webkit.WebView>findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void showsTheVersionAndOpensTheAgreements() {
        loginAs("13800000001");
        AboutUsActivity about = launch(AboutUsActivity.class);
        assertEquals("Version1.0", ((TextView) about.findViewById(R.id.VersionTv)).getText().toString());
        about.findViewById(R.id.ysTv).performClick();
        assertPage(next(WebActivity.class), "用户服务协议", UrlData.YHXY);
        about.findViewById(R.id.zcTv).performClick();
        assertPage(next(WebActivity.class), "法律声明及隐私权政策", UrlData.FLSM);
    }

    @Test
    public void theLoginScreensAgreementTextOpensTheSamePages() {
        LandActivity land = launch(LandActivity.class);
        TextView agreement = land.findViewById(R.id.AgreementTv);
        // The spans are read straight from the text. The count check keeps the indexing below in
        // range; span 0 opens the user agreement and span 1 the legal statement.
        ClickableSpan[] links = ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        // Clicking the second span first shows that each span carries its own target, whatever the
        // order of clicks.
        links[1].onClick(agreement);
        assertPage(next(WebActivity.class), "法律声明及隐私权政策", UrlData.FLSM);
        links[0].onClick(agreement);
        assertPage(next(WebActivity.class), "用户服务协议", UrlData.YHXY);
    }
}
