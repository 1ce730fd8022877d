/*
 * Estimates a running article count by straight-line extrapolation: startCount at startDate plus
 * rate_sec articles for each second since then. startDate must be set before getCount is called,
 * or getDiff_sec throws NullPointerException.
 */
package me.syvirex.pojo;

import java.io.Serializable;
import java.util.Date;

public class ArticleCount implements Serializable {

    public Date startDate = null;
    public long startCount = 0;
    public double rate_sec = 0;

    private double getDiff_sec() {
        long start = startDate.getTime();
        long current = new Date().getTime();
        long diff = current - start;

        // A startDate in the future counts as zero elapsed time. For example, startCount 1000,
        // rate_sec 2 and 30 s elapsed give 1060.0.
        if (diff < 0) {
            diff = 0;
        }

        return (double) diff / (double) 1000;
    }

    public double getCount() {
        double diff_seconds = getDiff_sec();

        return (rate_sec * diff_seconds) + (double) startCount;
    }
}
