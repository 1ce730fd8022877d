package me.syvirex.pojo;

import java.io.Serializable;

/**
 * Each constant carries the index field name returned by getField_name.
 */
public enum ButterFacetField implements Serializable {
    PubCode("code_s"),
    Institution("institution_s"),
    Keywords("properties_keywords_ss"),
    Regions("properties_regions_ss"),
    SourceType("properties_stype_ss"),
    YQuarter("properties_yquarter_i"),
    Subhead("subhead_s"),
    Type("type_s"),
    ArticleId("id"),
    PubCrossCodes("properties_codes_ss");
    
    private String field_name;
    
    public String getField_name() {
        return field_name;
    }
    
    ButterFacetField(String _field_name){
        this.field_name = _field_name;
    }
    
    /*
     * Return a ButterFacetField from a key.  Key can be an Enum Name or a 
     * facet FieldName, both are searched.
     * Note: null is returned if no match is made.
     */
    public static ButterFacetField getValueOf(String key){
        // Constant names are checked before field names, and matching is case-sensitive.
        // "Keywords" and "properties_keywords_ss" both give Keywords. A null key matches nothing
        // and yields null.
        for (ButterFacetField bff : ButterFacetField.values()){
            if (bff.name().equals(key))
                return bff;
        }
        
        for (ButterFacetField bff : ButterFacetField.values()){
            if (bff.field_name.equals(key))
                return bff;
        }
        
        return null;
    }
    
}
