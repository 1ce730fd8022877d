package me.syvirex.pojo;

import java.io.Serializable;

public class ImportHost implements Serializable {
}
