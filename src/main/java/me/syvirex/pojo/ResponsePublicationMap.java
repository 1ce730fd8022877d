/*
 * Serializable wrapper around a map from string keys to Publication.
 */
package me.syvirex.pojo;

import java.io.Serializable;
import java.util.HashMap;

public class ResponsePublicationMap implements Serializable {
   public HashMap<String, Publication> map = new HashMap<String, Publication>();
}
