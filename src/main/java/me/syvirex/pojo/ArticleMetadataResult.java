/*
 * A serializable map from integer article id to its ArticleMetadata summary. It starts empty, and
 * putting an id that is already present replaces the earlier summary.
 */
package me.syvirex.pojo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ArticleMetadataResult implements Serializable {
    public Map<Integer, ArticleMetadata> metadata = new HashMap<Integer, ArticleMetadata>();
}
