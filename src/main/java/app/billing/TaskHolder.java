package app.billing;

    /**
     * Carries the acknowledgement task into g during BillingManager.connectAndRun's bind setup.
     */
    public final class TaskHolder {
        public final Runnable task;

        public TaskHolder(PurchaseAcknowledgeTask task) {
            this.task = task;
        }
    }
