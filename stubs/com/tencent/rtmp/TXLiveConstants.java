// Stand-in for the Tencent live SDK's constants (com.tencent.rtmp.TXLiveConstants): bundle keys and the event codes the stand-ins report.
package com.tencent.rtmp;

public class TXLiveConstants {
    public static final String EVT_GET_MSG = "EVT_GET_MSG";
    public static final String EVT_DESCRIPTION = "EVT_MSG";
    public static final int PLAY_EVT_PLAY_BEGIN = 2004;
    public static final int PLAY_EVT_PLAY_END = 2006;
    public static final int PLAY_ERR_NET_DISCONNECT = -2301;
    public static final int PUSH_ERR_OPEN_CAMERA_FAIL = -1301;
}
