/*
 * Holds three integer result codes under RESULT_Def, and a source-retained @Code annotation whose
 * IntDef limits annotated Int values to those codes.
 */
package com.jaldaren.jinjihu

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention

class DomeEnum {

    @Retention(AnnotationRetention.SOURCE)
    @IntDef(RESULT_Def.CODE_SUCCESS, RESULT_Def.CODE_FAIL, RESULT_Def.CODE_OTHER)
    annotation class Code

    object RESULT_Def {
        //结果处理成功返回
        const val CODE_SUCCESS = 1
        //结果处理失败返回
        const val CODE_FAIL = -1
        //其他结果返回
        const val CODE_OTHER = 0
    }
}
