package app.convert;

/**
 * decode turns P into R, and encode turns R back into P.
 */
public interface Converter<P, R> {

    /**
     * 从 结构体 到 数据对象 的解析<br>
     * 例如：协议 -> bean ;netBean -> dbBean
     *
     * @param paramP 结构体
     * @return 数据对象
     */
    R decode(P paramP);


    /**
     * 从 数据对象 到 结构体 的封装<br>
     * 例如：bean -> 协议; dbBean -> netBean
     *
     * @param paramR 数据对象
     * @return 结构体
     */
    P encode(R paramR);
}
