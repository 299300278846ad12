package com.jaldaren.jinjihu

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.utils.ClassUtils
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.Resetter
import java.io.File

/**
 * The device's part for ARouter: on a device it lists the route classes by scanning the installed APK, which a
 * Robolectric run has not got; here they are listed from the build's classes. ARouter keeps its state in statics,
 * and each test gets a new Application, so it is let initialise again for each test.
 */
@Implements(ClassUtils::class)
class RouteScan {
    companion object {
        @JvmStatic
        @Implementation
        fun getFileNameByPackageName(context: Context, packageName: String): Set<String> =
            File(RouteScan::class.java.classLoader!!.getResource(packageName.replace('.', '/'))!!.toURI()).list()!!
                .map { packageName + "." + it.removeSuffix(".class") }.toSet()

        @JvmStatic
        @Resetter
        fun reset() {
            for (c in listOf(ARouter::class.java, Class.forName("com.alibaba.android.arouter.launcher._ARouter"))) {
                c.getDeclaredField("hasInit").apply { isAccessible = true }.setBoolean(null, false)
            }
        }
    }
}
