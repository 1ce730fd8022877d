/*
 * The fixed set of five article kinds; ArticleMetadata uses PressRelease as its default.
 */
package me.syvirex.pojo;

import java.io.Serializable;

public enum ArticleType implements Serializable {
    PressRelease, Scholarly, SEC
    , Patent, TrademarkApp
}
