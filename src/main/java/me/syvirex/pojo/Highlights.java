package me.syvirex.pojo;

import java.io.Serializable;

public class Highlights implements Serializable {
}
