package me.syvirex.pojo;

import java.io.Serializable;

public class MemberInfo implements Serializable {
}
