/*
 * Runnable that holds an owner and target coordinates so the call ScrollView.scrollTo(owner, x, y)
 * is made only when run is invoked.
 */
package unnamed;

final class ScrollRunnable implements Runnable {

    private final int x;
    private final int y;
    private final ScrollView owner;

    ScrollRunnable(ScrollView owner, int x, int y) {
        this.owner = owner;
        this.x = x;
        this.y = y;
    }

    public void run() {
        ScrollView.scrollTo(this.owner, this.x, this.y);
    }

}
