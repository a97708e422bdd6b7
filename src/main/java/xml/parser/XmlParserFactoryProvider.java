/*
 * Builds an XmlPullParserFactory with four features set, two on and two off, so every parser it
 * creates shares that configuration; an unsupported feature throws XmlPullParserException to the
 * caller.
 */
package xml.parser;

import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 描述 提供XMLPullParsr 初始化配置方法、
 * 增加修改功能的相关配置、确保能够正常使用。
 *
 */
public class XmlParserFactoryProvider {
    /**
     * 创建xml解析器的工厂，并配置各个功能参数
     * */
    public static XmlPullParserFactory createParserFactory() throws XmlPullParserException {
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setFeature(
                "", true);
        factory.setFeature(
                "", false);
        factory.setFeature(
                "", true);
        factory.setFeature(
                "", false);
        return factory;
    }

}
