/*
 * Wraps an Android Handler so that each queued message refers to its posted runnable only weakly.
 * Each posted runnable gets a Node linked right after the sentinel head, plus a Task that holds
 * both the runnable and that Node through weak references. When the Handler runs the Task, it
 * first unlinks the Node and then runs the runnable if it still exists. All nodes share this
 * handler's single lock, so linking and unlinking from different threads are serialized.
 */
package handler;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class WeakHandler {

    // Sentinel node; posted tasks are linked after it so they stay strongly reachable until run.
    @VisibleForTesting
    public final Node head;
    /**
     * Shared by head and every Node made in wrapRunnable; each Node locks it around its own link
     * changes.
     */
    public Lock lock;
    /**
     * InnerHandler's no-argument Handler constructor binds to the Looper of the thread creating
     * this WeakHandler, which must have one.
     */
    public final InnerHandler handler = new InnerHandler(this);
    public final Handler.Callback callback = null;

    public static final class Node {

        @Nullable
        public Node next;

        @Nullable
        public Node prev;

        @NonNull
        public final Task task;

        @NonNull
        public Lock lock;

        public Node(@NonNull Lock lock, @NonNull Runnable runnable) {
            this.lock = lock;
            // The Task points back at its Node only weakly, so the strong link runs from the list
            // to the Task and not the reverse.
            this.task = new Task(new WeakReference<>(runnable), new WeakReference<>(this));
        }

        /**
         * Links candidate directly after this node, so with head as receiver the newest task sits
         * first.
         */
        public void insertAfter(@NonNull Node candidate) {
            this.lock.lock();
            try {
                if (this.next != null) {
                    this.next.prev = candidate;
                }
                candidate.next = this.next;
                this.next = candidate;
                candidate.prev = this;
            } finally {
                this.lock.unlock();
            }
        }

        /**
         * Unlinks the node and clears both of its pointers. Calling it again on an unlinked node
         * changes nothing and still returns the task.
         */
        public Task remove() {
            this.lock.lock();
            try {
                if (this.prev != null) {
                    this.prev.next = this.next;
                }
                if (this.next != null) {
                    this.next.prev = this.prev;
                }
                this.prev = null;
                this.next = null;
                return this.task;
            } finally {
                this.lock.unlock();
            }
        }
    }

    public static final class Task implements Runnable {
        public final WeakReference<Runnable> runnableRef;
        public final WeakReference<Node> nodeRef;

        public Task(WeakReference<Runnable> runnable, WeakReference<Node> node) {
            this.runnableRef = runnable;
            this.nodeRef = node;
        }

        @Override
        public void run() {
            // Both references are read before unlinking. The node is removed even if the runnable
            // was already collected, and in that case nothing runs.
            Runnable runnable = this.runnableRef.get();
            Node node = this.nodeRef.get();
            if (node != null) {
                node.remove();
            }
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    public static class InnerHandler extends Handler {
        public final WeakReference<WeakHandler> owner;

        public InnerHandler(WeakHandler weakHandler) {
            this.owner = new WeakReference<>(weakHandler);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // Once the WeakHandler itself is collected, messages still queued are dropped.
            WeakHandler weakHandler = this.owner.get();
            if (weakHandler == null) {
                return;
            }
            // callback is always null here, so messages go to dispatchMessage, which does nothing
            // unless a subclass overrides it.
            if (weakHandler.callback != null) {
                weakHandler.callback.handleMessage(msg);
            } else {
                weakHandler.dispatchMessage(msg);
            }
        }
    }

    public WeakHandler() {
        this.lock = new ReentrantLock();
        // The head carries no runnable, and its Task is never posted.
        this.head = new Node(this.lock, null);
    }

    public void dispatchMessage(Message msg) {
    }

    public final boolean postDelayed(Runnable action, long delayMillis) {
        return this.handler.postDelayed(wrapRunnable(action), delayMillis);
    }

    public final Task wrapRunnable(@NonNull Runnable r) {
        // Checked explicitly because the NonNull annotation is not enforced at runtime.
        if (r == null) {
            throw new NullPointerException("Runnable can't be null");
        }
        Node node = new Node(this.lock, r);
        this.head.insertAfter(node);
        return node.task;
    }
}
