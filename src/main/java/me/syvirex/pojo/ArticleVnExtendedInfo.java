package me.syvirex.pojo;

import java.io.Serializable;

public class ArticleVnExtendedInfo implements Serializable {

    public ArticleVnExtendedInfo(ArticleVnExtendedInfo other) {
    }
}
