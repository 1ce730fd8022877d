package me.syvirex.pojo;

import java.io.Serializable;

public class FacetCount implements Serializable {
}
