/*
 * A serializable set of derived article properties: codes, keywords, regions, SEC forms, source
 * types and date parts. The copy constructor gives the copy its own lists, and toString prints
 * only the fields that are set.
 */
package me.syvirex.pojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ArticleVnProperties implements Serializable {

    public String code;
    public List<String> codes;
    public String institution;
    public List<String> keywords;
    public List<String> mesh;
    public int month;
    public int quarter;
    public List<String> regions;
    public List<String> sec_form;
    public List<SourceType> stype;
    public String subhead;
    public String titlehash;
    public ArticleType type;
    public int wordcount;
    public int year;
    public int yquarter;

    public ArticleVnProperties() {}

    /**
     * Copies scalars and strings directly, and copies each non-null list into a new ArrayList.
     * Adding to or removing from a list in the copy leaves the source's list unchanged, although
     * the elements are shared. A null list stays null.
     */
    public ArticleVnProperties(ArticleVnProperties _properties) {
        code = _properties.code;
        if (_properties.codes != null) {
            codes = new ArrayList<String>();
            codes.addAll(_properties.codes);
        }
        institution = _properties.institution;
        if (_properties.keywords != null) {
            keywords = new ArrayList<String>();
            keywords.addAll(_properties.keywords);
        }
        if (_properties.mesh != null) {
            mesh = new ArrayList<String>();
            mesh.addAll(_properties.mesh);
        }
        month = _properties.month;
        quarter = _properties.quarter;
        if (_properties.regions != null) {
            regions = new ArrayList<String>();
            regions.addAll(_properties.regions);
        }
        if (_properties.sec_form != null) {
            sec_form = new ArrayList<String>();
            sec_form.addAll(_properties.sec_form);
        }
        if (_properties.stype != null) {
            stype = new ArrayList<SourceType>();
            // The SourceType elements are added as the same objects; only the list that holds them
            // is new.
            stype.addAll(_properties.stype);
        }
        subhead = _properties.subhead;
        titlehash = _properties.titlehash;
        type = _properties.type;
        wordcount = _properties.wordcount;
        year = _properties.year;
        yquarter = _properties.yquarter;
    }

    /**
     * wordcount is never printed. For example, with only type set to Scholarly and the ints at 0,
     * the result is ArticleVnProperties [type=Scholarly, year=0, month=0, quarter=0, yquarter=0,
     * ].
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ArticleVnProperties [");
        // Each reference field is printed only when it is non-null, followed by a comma and a
        // space; null fields are left out entirely.
        if (subhead != null) {
            builder.append("subhead=");
            builder.append(subhead);
            builder.append(", ");
        }
        if (titlehash != null) {
            builder.append("titlehash=");
            builder.append(titlehash);
            builder.append(", ");
        }
        if (institution != null) {
            builder.append("institution=");
            builder.append(institution);
            builder.append(", ");
        }
        if (type != null) {
            builder.append("type=");
            builder.append(type);
            builder.append(", ");
        }
        if (stype != null) {
            builder.append("stype=");
            builder.append(stype);
            builder.append(", ");
        }
        if (keywords != null) {
            builder.append("keywords=");
            builder.append(keywords);
            builder.append(", ");
        }
        if (mesh != null) {
            builder.append("mesh=");
            builder.append(mesh);
            builder.append(", ");
        }
        // The four int fields are always printed, because a primitive has no null to skip.
        builder.append("year=");
        builder.append(year);
        builder.append(", month=");
        builder.append(month);
        builder.append(", quarter=");
        builder.append(quarter);
        builder.append(", yquarter=");
        builder.append(yquarter);
        builder.append(", ");
        if (sec_form != null) {
            builder.append("sec_form=");
            builder.append(sec_form);
            builder.append(", ");
        }
        if (codes != null) {
            builder.append("codes=");
            builder.append(codes);
            builder.append(", ");
        }
        if (code != null) {
            builder.append("code=");
            builder.append(code);
            builder.append(", ");
        }
        // regions is the last entry and gets no separator after it. When regions is null, the text
        // ends with the previous entry's comma and space before the closing bracket.
        if (regions != null) {
            builder.append("regions=");
            builder.append(regions);
        }
        builder.append("]");
        return builder.toString();
    }

}
