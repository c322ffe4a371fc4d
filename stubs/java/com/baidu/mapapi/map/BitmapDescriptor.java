// Stand-in for Baidu Map SDK's BitmapDescriptor: an icon (the stand-in map draws none).
package com.baidu.mapapi.map;

public class BitmapDescriptor {
}
