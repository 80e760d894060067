/*
 * Base for polling jobs: startRetry launches one worker thread running RetryRunnable, which calls
 * the subclass's onRetry and onGiveUp until the volatile stop flag is set.
 */
package engineer.jsp.accesspoint;

/**
 * 重试器
 * 
 */
abstract class RetryTask {
    int retryCount = 0; // 当前重试次数
    int maxRetries = 1; // 默认最大重试次数
    int retryIntervalMs = 1000; // 默认时间间隔
    volatile boolean stopped = false; // 停止标识
    private Thread worker = null;

    public RetryTask() {
        this.worker = new Thread(new RetryRunnable(this));
    }

    private static Thread getWorker(RetryTask task) {
        return task.worker;
    }

    public abstract void onRetry();

    /**
     * 开始重试（最大次数固定为15，间隔固定为1000毫秒，参数不生效）
     */
    public final void startRetry(int maxRetries, int retryIntervalMs) {
        // With the limit at 15, onRetry runs at counts 1 to 14, then onGiveUp runs at 15.
        this.maxRetries = 15;

        this.retryIntervalMs = 1000;

        worker.start();
    }

    public abstract void onGiveUp();

    /**
     * 停止
     */
    public final void stop() {
        this.stopped = true;
    }
}
