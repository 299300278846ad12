/*
 * Collects the main module's network calls in one shared instance. Each method turns a fixed
 * endpoint string into a request with requestPost, attaches paging from a PageHelp through
 * withPage and named values through addParam where needed, then passes the caller's
 * HttpCallbackHandle and success lambda to execute3 and returns the ExecuteCall? it gives back.
 * The type of each success lambda is what that call is typed to deliver, so changing a lambda's
 * type changes what the response is read as. No method keeps state between calls; the only shared
 * state is the lazily built instance reached through get.
 */
package com.jaldaren.jinjihu.module.main.mode

import com.welranor.okhttputils.http.ExecuteCall
import com.welranor.okhttputils.http.HttpException
import com.welranor.okhttputils.http.response.HttpResult
import com.welranor.xrecycleview.PageHelp
import com.jaldaren.jinjihu.common.mode.javabean.MeiJingListData
import com.jaldaren.jinjihu.common.mode.javabean.MeituDetailsResult
import com.jaldaren.jinjihu.common.mode.javabean.NewsDetailsData
import com.jaldaren.jinjihu.common.mode.javabean.NewsListData
import com.jaldaren.jinjihu.libcore.javabean.HttpPageResult
import com.jaldaren.jinjihu.libcore.utils.http.BaseApiService
import com.jaldaren.jinjihu.libcore.utils.http.HttpCallbackHandle
import com.jaldaren.jinjihu.libcore.utils.http.requestPost
import com.jaldaren.jinjihu.module.main.mode.javabean.FindContentData
import com.jaldaren.jinjihu.module.main.mode.javabean.FindData
import com.jaldaren.jinjihu.module.main.mode.javabean.FunAreaResult
import com.jaldaren.jinjihu.module.main.mode.javabean.HomeResult
import com.jaldaren.jinjihu.module.main.mode.javabean.JieDaoResult
import com.jaldaren.jinjihu.module.main.mode.javabean.NewListMonthResult
import com.jaldaren.jinjihu.module.main.mode.javabean.ScmData
import com.jaldaren.jinjihu.module.main.mode.javabean.SearchJiluData
import com.jaldaren.jinjihu.module.main.mode.javabean.SearchResult
import com.jaldaren.jinjihu.module.main.mode.javabean.ShengHuoResult
import com.jaldaren.jinjihu.module.main.mode.javabean.SubjectDetailsData
import com.jaldaren.jinjihu.module.main.mode.javabean.SubjectListData
import com.jaldaren.jinjihu.module.main.mode.javabean.ZhengCeServiceData
import com.jaldaren.jinjihu.module.main.mode.javabean.ZhengCeServiceNextData
import com.jaldaren.jinjihu.module.main.mode.javabean.ZhengWuNewsListResult

/**
 * The private constructor leaves the companion's get as the only way to obtain an instance, while
 * request building is inherited from BaseApiService.
 */
class ApiMain private constructor() : BaseApiService(){

    /**
     * 发现子栏目
     */
    fun getFaxianHotCategory(
        handle: HttpCallbackHandle,
        success: ((HttpResult<List<FindContentData>>) -> Unit)
    ): ExecuteCall? {
        // No paging or parameters: the bare endpoint goes straight to execute3, and the list
        // result arrives wrapped in HttpResult.
        return "faxianHotCategory".requestPost().execute3(handle, response = success)
    }

    /**
     * 发现海曙栏目首页面
     */
    fun getFaxianHome(
        handle: HttpCallbackHandle,
        success: ((HttpResult<FindData>) -> Unit)
    ): ExecuteCall? {
        // Same shape as the hot-category call, but the success lambda takes a single FindData
        // inside HttpResult rather than a list.
        return "faxianHome".requestPost().execute3(handle, response = success)
    }

    /**
     * 发现栏目详情以及轮播图文新闻列表
     */
    fun getFaxianNewsList(
        handle: HttpCallbackHandle,
        type: Int,
        page: PageHelp,
        success: ((SubjectDetailsData) -> Unit)
    ): ExecuteCall? {
        // Paging is attached first, then type goes under the key news_type; for type 5 the request
        // carries news_type=5 after whatever fields withPage adds. The result is handed over as
        // SubjectDetailsData itself, not wrapped in HttpResult.
        return "faxianNewsList".requestPost()
            .withPage(pageHelp = page)
            .addParam("news_type", type)
            .execute3(handle, response = success)
    }

    /**
     * 功能区首页Area
     */
    fun getGongnengArea(
        handle: HttpCallbackHandle,
        areaType: Int,
        page: PageHelp,
        success: ((FunAreaResult) -> Unit)
    ): ExecuteCall? {
        // areaType is sent under the same news_type key used by the news-list call, so the two
        // requests differ only in endpoint and result type.
        return "gongnengArea".requestPost()
            .withPage(pageHelp = page)
            .addParam("news_type", areaType)
            .execute3(handle, response = success)
    }

    /**
     *  推荐页
     */
    fun getRecommend(
        handle: HttpCallbackHandle,

        page: PageHelp,
        success: ((HomeResult) -> Unit)
    ): ExecuteCall? {
        // Paged only; no filter value is added.
        return "recommend".requestPost()
            .withPage(pageHelp = page)
            .execute3(handle, response = success)
    }

    /**
     *  街道
     */
    fun getStreetNewsList(
        handle: HttpCallbackHandle,
        streetId: Int?,
        typeCategory: Int?,
        page: PageHelp,
        success: ((JieDaoResult) -> Unit)
    ): ExecuteCall? {
        // Both ids are nullable and go to addParam as given, under street and category; a call
        // with 3 and 1 sends street=3 and category=1 after the paging fields.
        return "streetNewsList".requestPost()
            .withPage(pageHelp = page)
            .addParam("street", streetId)
            .addParam("category", typeCategory)
            .execute3(handle, response = success)
    }

    /**
     *  图片列表
     */
    fun getMeituList(
        handle: HttpCallbackHandle,
        success: ((HttpResult<List<MeiJingListData>>) -> Unit)
    ): ExecuteCall? {
        // No parameters, so the whole picture list comes back in one HttpResult rather than page
        // by page.
        return "meituList".requestPost().execute3(handle, response = success)
    }

    /**
     * 图片详情
     * */
    fun getMeituDetail(
        handle: HttpCallbackHandle,
        id: Int,
        success: ((MeituDetailsResult) -> Unit)
    ): ExecuteCall? {
        // The picture id is sent under news_id, unlike the news-detail call, which uses the key
        // id.
        return "meituDetail".requestPost()
            .addParam("news_id", id)
            .execute3(handle, response = success)
    }

    /**
     *  新闻详情
     */
    fun getNewsDetail(
        handle: HttpCallbackHandle,
        id: Int,
        success: ((NewsDetailsData) -> Unit)
    ): ExecuteCall? {
        // Here the key is plain id, and the result comes as NewsDetailsData without an HttpResult
        // wrapper.
        return "newsDetail".requestPost()
            .addParam("id", id)
            .execute3(handle, response = success)
    }

    /**
     *  按年月的新闻列表
     */
    fun getNewsListByMonth(
        handle: HttpCallbackHandle,
        year: String?,
        month: String?,
        page: PageHelp,
        success: ((NewListMonthResult) -> Unit)
    ): ExecuteCall? {
        // year and month are nullable strings passed unconverted, so any padding or format is
        // whatever the caller supplies.
        return "newsListByMonth".requestPost()
            .withPage(pageHelp = page)
            .addParam("year", year)
            .addParam("month", month)
            .execute3(handle, response = success)
    }

    /**
     * 园区风采
     *
     */
    fun getParkMedia(
        handle: HttpCallbackHandle,
        type: Int,
        page: PageHelp,
        success: ((HttpPageResult<List<NewsListData>>) -> Unit)
    ): ExecuteCall? {
        // type is sent under type, not news_type, and the paged result comes as HttpPageResult
        // holding a NewsListData list.
        return "parkMedia".requestPost()
            .withPage(pageHelp = page)
            .addParam("type", type)
            .execute3(handle, response = success)
    }

    /**
     * 热门搜索
     *
     */
    fun getHotSearch(
        handle: HttpCallbackHandle,

        success: ((HttpResult<List<SearchJiluData>>) -> Unit)
    ): ExecuteCall? {
        // No parameters; the SearchJiluData list arrives wrapped in HttpResult.
        return "hotSearch".requestPost()

            .execute3(handle, response = success)
    }

    /**
     * The only method whose page is nullable; it is handed to withPage as is, and keyword and type
     * are nullable too.
     */
    fun searchByType(
        handle: HttpCallbackHandle,
        keyword: String?,
        type: Int?,
        page: PageHelp?,
        success: ((SearchResult) -> Unit)
    ): ExecuteCall? {
        // keyword and type are forwarded as given after paging, under the keys keyword and type.
        return "typeSearch".requestPost()
            .withPage(pageHelp = page)
            .addParam("keyword", keyword)
            .addParam("type", type)
            .execute3(handle, response = success)
    }

    /**
     *   生活页面
     */
    fun getShengHuoIndex(
        handle: HttpCallbackHandle,

        success: ((HttpResult<ShengHuoResult>) -> Unit)
    ): ExecuteCall? {
        // Decodes into HttpResult<ShengHuoResult>, the same type the zhengwu index call uses, so a
        // change to that class affects both calls.
        return "shengHuoIndexV2".requestPost()

            .execute3(handle, response = success)
    }

    /**
     *  suChengMa，带错误回调
     */
    fun getSuChengMa(
        handle: HttpCallbackHandle,

        error: ((HttpException) -> Unit),
        success: ((HttpResult<ScmData>) -> Unit)
    ): ExecuteCall? {
        // The only method that passes an error lambda to execute3; every other method supplies
        // success alone, so failure handling for them rests with execute3 and handle.
        return "suChengMa".requestPost()

            .execute3(handle, response = success, error = error)
    }

    /**
     *  专题选题新闻列表
     */
    fun getZtNewsList(
        handle: HttpCallbackHandle,
        id: Int,
        page: PageHelp,
        success: ((SubjectDetailsData) -> Unit)
    ): ExecuteCall? {
        // The topic id goes under zt_id after the paging fields.
        return "ztNewsList".requestPost()
            .withPage(pageHelp = page)
            .addParam("zt_id", id)
            .execute3(handle, response = success)
    }

    /**
     *  专题选题
     */
    fun getZtList(
        handle: HttpCallbackHandle,

        success: ((HttpResult<List<SubjectListData>>) -> Unit)
    ): ExecuteCall? {
        // No parameters; the topic list arrives wrapped in HttpResult.
        return "ztList".requestPost()

            .execute3(handle, response = success)
    }

    /**
     *  服务集合
     */
    fun getZhengCe(
        handle: HttpCallbackHandle,

        success: ((HttpResult<List<ZhengCeServiceData>>) -> Unit)
    ): ExecuteCall? {
        // No parameters; the service list arrives wrapped in HttpResult.
        return "zhengCe".requestPost()

            .execute3(handle, response = success)
    }

    /**
     *  二级服务集合
     */
    fun getZhengCeNewsList(
        handle: HttpCallbackHandle,

        newsType: Int,
        success: ((HttpResult<List<ZhengCeServiceNextData>>) -> Unit)
    ): ExecuteCall? {
        // Not paged, unlike the other calls that send news_type; newsType is the only value added.
        return "zhengCeNewsList".requestPost()
            .addParam("news_type", newsType)
            .execute3(handle, response = success)
    }

    /**
     *  政务首页
     */
    fun getZhengwuIndex(
        handle: HttpCallbackHandle,

        success: ((HttpResult<ShengHuoResult>) -> Unit)
    ): ExecuteCall? {
        // Same result type as the shengHuoIndexV2 call, though the endpoint differs.
        return "zhengwuIndexV2".requestPost()

            .execute3(handle, response = success)
    }

    /**
     *  政务新闻列表
     */
    fun getZhengwuNewsList(
        handle: HttpCallbackHandle,
        type: Int,
        page: PageHelp,
        success: ((ZhengWuNewsListResult) -> Unit)
    ): ExecuteCall? {
        // Paged, with type sent under news_type before execute3.
        return "zhengwuNewsList".requestPost()
            .withPage(pageHelp = page)
            .addParam("news_type", type)

            .execute3(handle, response = success)
    }

    /**
     * Holds the one shared instance behind get.
     */
    companion object {

        /**
         * Kotlin's default lazy is synchronized, so the instance is built once, on the first
         * get call, even when several threads ask at the same time.
         */
        private val apiLazy: Lazy<ApiMain> = lazy {

            // The lambda only calls the private constructor, so building the instance does no
            // other setup.
            ApiMain()
        }

        /**
         * Every caller gets the same ApiMain; the first call builds it.
         */
        fun get() = apiLazy.value
    }

}
