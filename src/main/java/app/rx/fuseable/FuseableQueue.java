package app.rx.fuseable;

public interface FuseableQueue<T> extends SimpleQueue<T> {

    int NONE = 0;

    int SYNC = 1;

    int ASYNC = 2;

    /**
     * Equals SYNC | ASYNC (1 | 2 = 3), so modes combine as bit flags.
     */
    int ANY = 3;

    int BOUNDARY = 4;

    /**
     * 请求融合模式
     *
     * @param requestedMode 所需的模式
     * @return 实际建立的模式
     */
    int requestFusion(int requestedMode);
}
