/*
 * Wraps a LinkedList as a first-in first-out queue; each method forwards to one Queue call, where
 * element and remove throw on an empty queue while peek and poll return null.
 */
package com.cybenor.adas.frontcar;

import java.util.LinkedList;
import java.util.Queue;

public final class GenericQueue<E> {
   private Queue<E> queue = new LinkedList<>();

   private boolean enqueue(E element) {
      return this.queue.add(element);
   }

   private E firstOrThrow() {
      return this.queue.element();
   }

   private boolean tryEnqueue(E element) {
      return this.queue.offer(element);
   }

   private E peekHead() {
      return this.queue.peek();
   }

   private E dequeueOrNull() {
      return this.queue.poll();
   }

   private E dequeueOrThrow() {
      return this.queue.remove();
   }

   private boolean isEmpty() {
      return this.queue.isEmpty();
   }
}
