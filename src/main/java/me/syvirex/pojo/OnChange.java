package me.syvirex.pojo;

public interface OnChange<E> {
   void onChange();
}
