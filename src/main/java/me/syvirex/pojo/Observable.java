package me.syvirex.pojo;

import java.util.Collection;

public interface Observable<E> {
   void addOnChangeHandler(OnChange<E> handler);

   void addOnChangeHandlers(Collection<OnChange<E>> onChangeHandlers);

   void removeOnChangeHandler(OnChange<E> handler);

   void clearOnChangeHandlers();

   void notifyHandlers();

   Collection<OnChange<E>> getOnChangeHandlers();
}
