package android.ext;

/** Shows the edited values in the results list, then wakes the waiting script. */
class Script$editAll$1 implements Runnable {
    final Script$editAll outer;
    private final Object lock;

    Script$editAll$1(Script$editAll outer, Object lock) {
        this.outer = outer;
        this.lock = lock;
    }

    @Override
    public void run() {
        MainService.instance.refreshResults();
        synchronized (lock) {
            lock.notifyAll();
        }
    }
}
