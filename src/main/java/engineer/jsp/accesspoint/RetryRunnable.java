/*
 * Runs the worker loop for a RetryTask. Each pass raises the owner's count and calls onRetry, then
 * sleeps for the owner's interval, until the stopped flag is set.
 */
package engineer.jsp.accesspoint;

final class RetryRunnable implements Runnable {

    private RetryTask owner;

    RetryRunnable(RetryTask owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        while (!owner.stopped) {
            owner.retryCount++;
            // 判断是否重试
            if (owner.retryCount < owner.maxRetries) {
                owner.onRetry();// 调用子任务重试方法
                try {
                    Thread.sleep(owner.retryIntervalMs);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // 中止当前任务
                    owner.stop();
                }
            } else {// 超过最大重试次数
                // Once the count reaches maxRetries, each pass only calls onGiveUp, so the loop
                // exits only if onGiveUp sets stopped.
                owner.onGiveUp(); // 放弃
            }
        }
    }

}
