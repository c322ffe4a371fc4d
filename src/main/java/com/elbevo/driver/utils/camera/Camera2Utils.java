/*
 * Chooses a camera output size. It picks the largest size near 16:9 whose pixel count stays within
 * a limit. Failing that, it takes the smallest wide size above the limit, and failing that, the
 * smallest size of all.
 */
package com.elbevo.driver.utils.camera;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Size;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class Camera2Utils {

  /**
   * 选择摄像头最合适的分辨率.<br/>
   * 默认采用16：9的分辨率.
   *
   * @param sizes 分辨率列表
   * @param maxArea 最大的像素量.
   */
  public static Size findBestSize(Size[] sizes, long maxArea) {
    List<Size> largeSize = new ArrayList<>();
    List<Size> sizeList = Arrays.asList(sizes);
    List<Size> sortedSize = new ArrayList<>(sizeList);
    //先按像素量从小到大排序
    Collections.sort(sortedSize, new Comparator<Size>() {
      @Override
      public int compare(Size lhs, Size rhs) {
        // Sizes are ordered by pixel count, ascending, so every later pass meets smaller sizes
        // first.
        return Camera2Utils.compared(lhs.getWidth() * lhs.getHeight(), rhs.getWidth() * rhs.getHeight());
      }
    });

    //取出最合适的分辨率
    //前提是符合设定的最大像数范围
    //最后的结果，如果没有符合要求的分辨率，那么我们选取比要求大的分辨率集合的头部，也就是最小的宽屏
    Size best = null;
    // Example: with maxArea 2,073,600 and wide sizes 1280x720, 1920x1080 and 3840x2160, best ends
    // as 1920x1080 and 3840x2160 goes into largeSize.
    for (Size option : sortedSize) {
      //16：9的相机
      if (isWide(option)) {
        //宽屏分辨率的像数值不超过最大像素量
        if ((long) option.getWidth() * option.getHeight() <= maxArea) {
          // Later wide sizes within maxArea are larger, so the last one kept is the largest that fits.
          best = option;
          continue;
        }

        largeSize.add(option);
      }
    }

    if (best != null) {
      return best;
    }

    //不存在最合适的，那么我们选择大于最大像素范围的头部，因为他的像素最
    // 小
    if (largeSize.size() > 0) {
      // largeSize fills in ascending order, so its first entry is the smallest wide size over the
      // limit.
      return largeSize.get(0);
    }

    // This is reached when no size is wide. An empty sizes array makes get(0) throw.
    return sortedSize.get(0);//有一个取一个
  }

  /**
   * 是否是宽屏 16：9的分辨率
   */
  public static   boolean isWide(Size option) {
    double ratio = (double)option.getWidth() / option.getHeight();
    // 16:9 gives about 1.778 and passes, while 4:3 gives 1.333 and fails.
    return ratio > 1.68 && ratio < 1.87;
  }

  /**
   * compare and compared return the same ordering. Only compared is used by the sort.
   */
  public static int compare(int lhs, int rhs) {
    return lhs < rhs ? -1 : lhs == rhs ? 0 : 1;
  }

  public static int compared(int lhs, int rhs) {
    return lhs < rhs ? -1 : lhs == rhs ? 0 : 1;
  }
}
