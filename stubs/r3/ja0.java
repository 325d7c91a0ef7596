/*
 * Stand-in for an ads SDK internal (r3.ja0): executors; f runs a task on the calling thread.
 */
package r3;

import java.util.concurrent.Executor;

public class ja0 implements Executor {
    public static final ja0 f = new ja0();

    @Override
    public void execute(Runnable task) {
        task.run();
    }
}
