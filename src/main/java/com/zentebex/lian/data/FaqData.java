/*
 * Holds one question with its title and faq text, plus a flag b. Unlike the other two fields, b
 * can change after construction through setB.
 */
package com.zentebex.lian.data;

/**
 * 常见问题
 */
public class FaqData {
    private String title;
    private String faq;
    /**
     * Starts at the constructor's value; isB reads it and setB replaces it.
     */
    private boolean b;

    public FaqData(String title, String faq, boolean b) {
        this.title = title;
        this.faq = faq;
        this.b = b;
    }

    public String getTitle() {
        return title;
    }

    public String getFaq() {
        return faq;
    }

    public boolean isB() {
        return b;
    }

    public void setB(boolean b) {
        this.b = b;
    }

    @Override
    public String toString() {
        return "FaqData{" +
                "title='" + title + '\'' +
                ", faq='" + faq + '\'' +
                ", b=" + b +
                '}';
    }
}
