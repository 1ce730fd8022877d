/*
 * Extends LinkedHashSet so that its mutating methods, and removals through its iterator, call
 * onChange on every registered handler in registration order. Handlers sit in a separate list, not
 * in the set. Copying another ObservableSet copies its handlers through a HashSet, so duplicates
 * collapse and their order is lost.
 */
package me.syvirex.pojo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ObservableSet<E> extends LinkedHashSet<E> implements Observable<E> {

   /**
    * Call order is registration order; a handler added twice runs twice.
    */
   private List<OnChange<E>> handlers = new ArrayList<OnChange<E>>();

   public ObservableSet() {
      super();
   }

   public ObservableSet(Collection<E> elements) {
      super(elements);
   }

   public ObservableSet(ObservableSet<E> other) {
      super(other);

      addOnChangeHandlers(other.getOnChangeHandlers());
   }

   @Override
   public void addOnChangeHandlers(Collection<OnChange<E>> onChangeHandlers) {
      Iterator<OnChange<E>> ihand = onChangeHandlers.iterator();
      while(ihand.hasNext()) {
         handlers.add(ihand.next());
      }
   }

   /**
    * Null is always reported absent. Otherwise each element's equals is tried before the hash
    * lookup, so an element equal to o counts even if o hashes elsewhere.
    */
   @Override
   public boolean contains(Object o) {
      if(null == o) return false;
      
      Iterator<E> iter = iterator();
      while(iter.hasNext()) {
         E element = iter.next();
         if(element.equals(o)) return true;
      }

      return super.contains(o);
   }

   /**
    * An element already present returns false and notifies no one.
    */
   @Override
   public boolean add(E e) {
      boolean add = super.add(e);
      if(add) notifyHandlers();

      return add;
   }

   /**
    * Notifies even when the set was already empty.
    */
   @Override
   public void clear() {
      super.clear();
      notifyHandlers();
   }

   /**
    * Wrapped so that removing through any iterator of this set notifies handlers.
    */
   @Override
   public Iterator<E> iterator() {
      final Iterator<E> i = super.iterator();

      return new Iterator<E>() {
         @Override
         public boolean hasNext() {
            return i.hasNext();
         }

         @Override
         public E next() {
            return i.next();
         }

         @Override
         public void remove() {
            i.remove();
            notifyHandlers();
         }
      };
   }

   /**
    * Null returns false without notifying; a failed hash removal falls back to the equals scan
    * that contains uses, removing the first equal element.
    */
   @Override
   public boolean remove(Object o) {
      if(null == o) return false;

      boolean remove = super.remove(o);
      if(!remove) {
         Iterator<E> iter = iterator();

         while(iter.hasNext()) {
            E element = iter.next();
            if(element.equals(o)) {
               iter.remove();
               remove = true;
               break;
            }
         }
      }

      if(remove) notifyHandlers();

      return remove;
   }

   /**
    * As with addAll and retainAll, handlers run only when the set changed.
    */
   @Override
   public boolean removeAll(Collection<?> collection) {
      boolean removeAll = super.removeAll(collection);
      if(removeAll) notifyHandlers();

      return removeAll;
   }

   @Override
   public boolean addAll(Collection<? extends E> c) {
      boolean addAll = super.addAll(c);
      if(addAll) notifyHandlers();

      return addAll;
   }

   @Override
   public boolean retainAll(Collection<?> c) {
      boolean retainAll = super.retainAll(c);
      if(retainAll) notifyHandlers();

      return retainAll;
   }

   @Override
   public void addOnChangeHandler(OnChange<E> handler) {
      handlers.add(handler);
   }

   @Override
   public void removeOnChangeHandler(OnChange<E> handler) {
      handlers.remove(handler);
   }

   @Override
   public void clearOnChangeHandlers() {
      handlers.clear();
   }

   /**
    * A handler that adds or removes handlers inside onChange makes this ArrayList iterator throw
    * ConcurrentModificationException.
    */
   @Override
   public void notifyHandlers() {
      if(null == handlers) return; // still unset while super(elements) adds the elements
      Iterator<OnChange<E>> ihandles = handlers.iterator();
      while(ihandles.hasNext()) {
         OnChange<E> next = ihandles.next();
         next.onChange();
      }
   }

   /**
    * A HashSet copy, so editing it leaves the registrations untouched.
    */
   @Override
   public Collection<OnChange<E>> getOnChangeHandlers() {
      Set<OnChange<E>> tmp = new HashSet<OnChange<E>>();
      tmp.addAll(handlers);
      return tmp;
   }
}
