// Stand-in for the Tencent live SDK's push configuration (com.tencent.rtmp.TXLivePushConfig).
package com.tencent.rtmp;

public class TXLivePushConfig {
}
