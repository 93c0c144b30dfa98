package util;

/**
 * 1.
 * RGB图像由三个颜色通道混合成，因此一幅RGB图像的每个像素需要以3个字节表示其颜色数值，
 * 这往往会给数据的传输和存储带来较大的压力。
 * <p>
 * 2.
 * YUV图像都是通过RGB图像转化而来，采用亮度（luma）和色差（chroma）来替换RGB图像通过红、绿、蓝三种颜色通道来记录图像。
 * <p>
 * 3.
 * RGB：指电视机、显示器等彩色图像显示所采用的色彩空间。
 * <p>
 * 4.
 * YUV：主要用于优化彩色视频信号的传输，使其向后兼容老式黑白电视。
 * 与RGB视频信号相比，它最大的优点在于只需占用极少的频宽，其中“Y”表示明亮度（Luminance或Luma），
 * 也就是灰阶值，而“U”和“V”表示的则是色度（Chrominance或Chroma），作用是描述影像色彩及饱和度，用于指定像素的颜色。
 * <p>
 * 5.
 * YUV420:
 * Y：指亮度，即灰度值
 * U：指色度，即图像的蓝色部分与亮度的差异
 * V：指色度，即图像的红色部分与亮度的差异
 * 用于在视频处理各个环节表示彩色的颜色空间
 * YUV的采样格式：有YUV444、YUV422、YUV420
 */

public class YuvUtil {

    /**
     * 计算一帧YUV420图像的字节数
     *
     * @param width  宽
     * @param height 高
     * @param format 颜色格式
     * @return 字节数，不支持的格式返回 -1
     */
    public static int computeYuvFrameSize(final int width, final int height, final int format) {
        // Example: 1920x1080 gives 1920*1080*3/2 = 3110400 bytes. The product is an int, so
        // width*height*3 must stay below Integer.MAX_VALUE.
        switch (format) {
            case 17:
            case 19:
            case 21:
            case 842094169:
                // YUV420：每像素平均 1.5 字节
                return width * height * 3 / 2;
            default:
                return -1;
        }
    }


}
