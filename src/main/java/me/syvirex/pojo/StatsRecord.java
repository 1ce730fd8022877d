/*
 * One statistics row: a count for a keyword and country in a quarter and year, with an issue date.
 */
package me.syvirex.pojo;

import java.io.Serializable;
import java.util.Date;

public class StatsRecord implements Serializable {
    public String keyword;
    public String country;
    public int quarter;
    public int year;
    public int cnt;
    public Date issuedate;
}
