/*
 * Wraps every server call the app makes behind a static method, so callers never touch Retrofit
 * directly. Each method gets the shared ApiService from service(), reads the current token from
 * token() when the endpoint takes one, and enqueues the call, returning at once. Success and
 * failure reach only the caller's callback. service() rebuilds the client whenever the base URL
 * setting changes, so a new value takes effect on the next request. Most methods send the token as
 * the first argument; a handful of public endpoints send none, and a few send it in another
 * position.
 */
package com.midezo.ft.net;

import com.midezo.ft.bean.AlipayPayModel;
import com.midezo.ft.bean.BindModel;
import com.midezo.ft.bean.CalendarModel;
import com.midezo.ft.bean.CityPickerBean;
import com.midezo.ft.bean.CommHomeModel;
import com.midezo.ft.bean.CommMyDraftsModel;
import com.midezo.ft.bean.FriendchainModel;
import com.midezo.ft.bean.GetLoginModel;
import com.midezo.ft.bean.GetMyFriendListModel;
import com.midezo.ft.bean.GetMyInterestListModel;
import com.midezo.ft.bean.GetSMSModel;
import com.midezo.ft.bean.GetspaceListModel;
import com.midezo.ft.bean.GuestListModel;
import com.midezo.ft.bean.HomeCity;
import com.midezo.ft.bean.HomeDetailsStoryModel;
import com.midezo.ft.bean.HotSearchEntity;
import com.midezo.ft.bean.HuaweiAXBBindModel;
import com.midezo.ft.bean.IetterModel;
import com.midezo.ft.bean.LandlordBillModel;
import com.midezo.ft.bean.LocationModel;
import com.midezo.ft.bean.MessageModel;
import com.midezo.ft.bean.Msg;
import com.midezo.ft.bean.sendCommChannelModel;
import com.midezo.ft.bean.sendNewcommFindCoterieModel;
import com.midezo.ft.bean.MailListModel;
import com.midezo.ft.bean.MycheckorderModel;
import com.midezo.ft.bean.MyinfoModel;
import com.midezo.ft.bean.OrderFillModel;
import com.midezo.ft.bean.SearchSpacelistModel;
import com.midezo.ft.bean.SpaceAddressModel;
import com.midezo.ft.bean.SpaceGalleryTypeModel;
import com.midezo.ft.bean.SpaceOtherModel;
import com.midezo.ft.bean.SpacePayStyleShowModel;
import com.midezo.ft.bean.SuggestionModel;
import com.midezo.ft.bean.UploadImgModel;
import com.midezo.ft.bean.UploadheadingModel;
import com.midezo.ft.bean.UserCommentInfoModel;
import com.midezo.ft.bean.UserCommentModel;
import com.midezo.ft.bean.WxpayPayModel;
import com.midezo.ft.bean.aboutInviteCodeModel;
import com.midezo.ft.bean.askZanModel;
import com.midezo.ft.bean.commCoterieDetailsModel;
import com.midezo.ft.bean.commCoterieMemberModel;
import com.midezo.ft.bean.friendsearchModel;
import com.midezo.ft.bean.getTodcountModel;
import com.midezo.ft.bean.homeSpaceDetailsModel;
import com.midezo.ft.bean.lodgerOrderDetailsModel;
import com.midezo.ft.bean.myAddStoryTagModel;
import com.midezo.ft.bean.orderCancelFeeModel;
import com.midezo.ft.bean.orderSubmitModel;
import com.midezo.ft.bean.personalPageModel;
import com.midezo.ft.bean.personalPageSpaceModel;
import com.midezo.ft.bean.personalPageStoryModel;
import com.midezo.ft.bean.productModel;
import com.midezo.ft.bean.qiNiuUploadTokenModel;
import com.midezo.ft.bean.sendArticleDetailModel;
import com.midezo.ft.bean.sendCalculateThePriceModel;
import com.midezo.ft.bean.sendCommChannelClubModel;
import com.midezo.ft.bean.sendCommChannelCoterieModel;
import com.midezo.ft.bean.sendCommClubAuthShowModel;
import com.midezo.ft.bean.sendCommClubClassModel;
import com.midezo.ft.bean.sendCommClubDetailsModel;
import com.midezo.ft.bean.sendCommClubMemberModel;
import com.midezo.ft.bean.sendCommClubUserInfoModel;
import com.midezo.ft.bean.sendCommFindCoterieModel;
import com.midezo.ft.bean.sendCommFindCoterieSearchModel;
import com.midezo.ft.bean.sendCommMyCoterieModel;
import com.midezo.ft.bean.sendCommRecommendUserModel;
import com.midezo.ft.bean.sendCommReleaseDynamicCoterieModel;
import com.midezo.ft.bean.sendForwardingModel;
import com.midezo.ft.bean.sendHomeFollowModel;
import com.midezo.ft.bean.sendHomeShareModel;
import com.midezo.ft.bean.sendIsCreateCoterieModel;
import com.midezo.ft.bean.sendMsgShowModel;
import com.midezo.ft.bean.sendMyProductIndexModel;
import com.midezo.ft.bean.sendOrderDetailsModel;
import com.midezo.ft.bean.sendOrderIndexModel;
import com.midezo.ft.bean.sendOrderUpStatusModel;
import com.midezo.ft.bean.sendProductDetailModel;
import com.midezo.ft.bean.sendProductHomeModel;
import com.midezo.ft.bean.sendTeamGroupMembersModel;
import com.midezo.ft.bean.sendTeamGroupMyModel;
import com.midezo.ft.bean.sendTeamGroupSignUpModel;
import com.midezo.ft.bean.sendaskDetailModel;
import com.midezo.ft.bean.sendaskIndexModel;
import com.midezo.ft.bean.sendbOrderDetailModel;
import com.midezo.ft.bean.sendbOrderIndexModel;
import com.midezo.ft.bean.sendcommCoterieCreateModel;
import com.midezo.ft.bean.sendcommPersonalCoterieModel;
import com.midezo.ft.bean.sendcommPersonalInterestedModel;
import com.midezo.ft.bean.sendcommPersonalModel;
import com.midezo.ft.bean.sendcommReleaseDynamicShowModel;
import com.midezo.ft.bean.sendcommSearchAllModel;
import com.midezo.ft.bean.sendcommSearchOneModel;
import com.midezo.ft.bean.sendcommSearchTwoModel;
import com.midezo.ft.bean.sendcommSearchUserModel;
import com.midezo.ft.bean.sendfdRecordModel;
import com.midezo.ft.bean.sendincomeDetailsModel;
import com.midezo.ft.bean.sendmyFdModel;
import com.midezo.ft.bean.sendreportTypeModel;
import com.midezo.ft.bean.sendteamGroupDetailModel;
import com.midezo.ft.bean.sendteamGroupIndexModel;
import com.midezo.ft.bean.sendteamGroupStoreModel;
import com.midezo.ft.bean.spaceClassListModel;
import com.midezo.ft.bean.spacePreviewModel;
import com.midezo.ft.bean.spaceRequireModel;
import com.midezo.ft.bean.spaceShowImgModel;
import com.midezo.ft.bean.spaceShowModel;
import com.midezo.ft.bean.spaceTimeShowModel;

import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's requests to its server. Each method sends one {@link ApiService} call with the caller's
 * fields, adding the logged-in user's token (from {@link AppPreferences}) where the endpoint takes
 * one, and hands the reply to the caller's callback on the main thread.
 * <p>
 * The server's base URL is a setting: the Java system property {@code ft.base_url}, by default
 * {@code http://127.0.0.1:8080/} (the backend stand-in in stubs/backend). The version check and the
 * H5 pages, which don't go through ApiService, take their URLs from {@link #getUrl(String)}.
 */
public final class ApiRequests {

    /**
     * The name of the system property that overrides the server address.
     */
    private static final String BASE_URL_PROPERTY = "ft.base_url";
    /**
     * The fallback when the property is unset; it points at the local loopback address and already
     * ends in "/".
     */
    private static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080/";

    /**
     * The cached client and the URL it was built for. Both are written only inside the
     * synchronized service(), so they always describe the same instance.
     */
    private static ApiService service;
    private static String serviceBaseUrl;

    /**
     * There are no instances: every member is static.
     */
    private ApiRequests() {
    }

    /** The full URL of a page or file on the app's server, e.g. {@code getUrl("h5/infoList.php")}. */
    public static String getUrl(String path) {
        // The path is appended as it is. baseUrl always ends in "/", so a path without a leading
        // slash joins cleanly, while one with a leading slash gives a double slash.
        return baseUrl() + path;
    }

    private static String baseUrl() {
        // The property is read on every call, so a value set at run time is picked up by the next
        // request or URL.
        String url = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
        // A missing trailing slash is added, e.g. a setting ending in ":9000" becomes one ending
        // in ":9000/". Retrofit rejects base URLs that don't end in "/", and getUrl relies on the
        // slash to join paths.
        return url.endsWith("/") ? url : url + "/";
    }

    /** The Retrofit client over ApiService, made once for the base URL in force. */
    private static synchronized ApiService service() {
        String url = baseUrl();
        // The client is rebuilt only when there is none yet or when the base URL differs from the
        // one it was built with. Otherwise all calls share one instance, and the lock keeps two
        // threads from both building one.
        if (service == null || !url.equals(serviceBaseUrl)) {
            service = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiService.class);
            serviceBaseUrl = url;
        }
        return service;
    }

    private static String token() {
        // Read per request, so a login or logout takes effect on the next call without rebuilding
        // the client.
        return AppPreferences.getInstance().getToken();
    }

    // Login and account

    /** 短信验证码接口: sendSms. */
    public static void sendSmsCode(String mobile, Callback<GetSMSModel> callback) {
        // Sent without a token, since the user isn't logged in yet.
        service().sendSms(mobile).enqueue(callback);
    }

    /** 用户登录: login. */
    public static void login(String mobile, String code, String inviteCode, String deviceToken, Callback<GetLoginModel> callback) {
        // Also tokenless. inviteCode and deviceToken follow mobile and code in the same order as
        // this method's parameters.
        service().login(mobile, code, inviteCode, deviceToken).enqueue(callback);
    }

    /** 微信登陆 第二个接口: wxLoginByOpenId. */
    public static void loginByWxOpenId(String headimgurl, String nickName, String openId, String unionid, String deviceToken, Callback<GetLoginModel> callback) {
        // The parameters are reordered for the service: openId, unionid, nickName and then
        // headimgurl, with deviceToken last. No user token is sent.
        service().wxLoginByOpenId(openId, unionid, nickName, headimgurl, deviceToken).enqueue(callback);
    }

    /** 微信登陆: wxLogin. */
    public static void requestBindWeixin(String headimgurl, String nickName, String openId, String unionid, String deviceToken, Callback<GetLoginModel> callback) {
        // Same fields and order as loginByWxOpenId, but with the current token in front.
        service().wxLogin(token(), openId, unionid, nickName, headimgurl, deviceToken).enqueue(callback);
    }

    /** 绑定手机号接口: bind. */
    public static void bindMobile(String mobile, String code, String inviteCode, String deviceToken, Callback<BindModel> callback) {
        // The current token goes first, then the same mobile, code, inviteCode and deviceToken
        // that login sends.
        service().bind(token(), mobile, code, inviteCode, deviceToken).enqueue(callback);
    }

    /** 邀请码说明: aboutInviteCode. */
    public static void requestInviteCode(Callback<aboutInviteCodeModel> callback) {
        // Tokenless, like the login calls.
        service().aboutInviteCode().enqueue(callback);
    }

    /** 邀请码申请: applyInviteCode. */
    public static void applyFor(String isShare, String mobile, String applyReason, Callback<Msg> callback) {
        // Tokenless as well; isShare, mobile and applyReason go in the order given.
        service().applyInviteCode(isShare, mobile, applyReason).enqueue(callback);
    }

    // Home feed and posts

    /** 首页圈子数据列表: commHome. */
    public static void requestCommunityList(String articleId, String page, String channel, Callback<CommHomeModel> callback) {
        // articleId, page and channel pass through unchanged after the token; all three are
        // strings chosen by the caller.
        service().commHome(token(), articleId, page, channel).enqueue(callback);
    }

    /** 推荐用户: commRecommendUser. */
    public static void requestRecommendUsers(Callback<sendCommRecommendUserModel> callback) {
        service().commRecommendUser(token()).enqueue(callback);
    }

    /** 视频推荐列表: videoRecommend. */
    public static void getVideoList(String articleId, String page, String type, String id, Callback<CommHomeModel> callback) {
        // articleId, page, type and id pass in this order, and the reply has the same
        // CommHomeModel type as the home feed.
        service().videoRecommend(token(), articleId, page, type, id).enqueue(callback);
    }

    /** 文章详情: articleDetail. */
    public static void getArticleDetail(String articleId, Callback<sendArticleDetailModel> callback) {
        service().articleDetail(token(), articleId).enqueue(callback);
    }

    /** 文章点赞: commUserLike. */
    public static void likeArticle(String id, String isLike, String typeId, Callback<Msg> callback) {
        // id, isLike and typeId pass through unchanged as strings; their values are for the caller
        // to choose.
        service().commUserLike(token(), id, isLike, typeId).enqueue(callback);
    }

    /** 文章收藏: commUserFavorite. */
    public static void favoriteArticle(String articleId, String isFavorite, Callback<Msg> callback) {
        // Both favoriteArticle and cancelCollect reach commUserFavorite. cancelCollect declares
        // its two parameters in the opposite order, but both send articleId before isFavorite.
        service().commUserFavorite(token(), articleId, isFavorite).enqueue(callback);
    }

    /** 文章收藏: commUserFavorite. */
    public static void cancelCollect(String isFavorite, String articleId, Callback<Msg> callback) {
        service().commUserFavorite(token(), articleId, isFavorite).enqueue(callback);
    }

    /** 文章滚动评论列表: commUserComment. */
    public static void getArticleComments(String articleId, String commentId, Callback<UserCommentModel> callback) {
        // Same arguments as getCommentDetails, but a different endpoint and reply type.
        service().commUserComment(token(), articleId, commentId).enqueue(callback);
    }

    /** 文章评论列表接口: commUserCommentInfo. */
    public static void getCommentDetails(String articleId, String commentId, Callback<UserCommentInfoModel> callback) {
        service().commUserCommentInfo(token(), articleId, commentId).enqueue(callback);
    }

    /** 添加评论接口: commUserCommentAdd. */
    public static void sendArticleComment(String articleId, String content, String commentId, Callback<Msg> callback) {
        // sendArticleComment and publishComment both reach commUserCommentAdd. publishComment
        // takes commentId before content, yet both send articleId, content and then commentId.
        service().commUserCommentAdd(token(), articleId, content, commentId).enqueue(callback);
    }

    /** 添加评论接口: commUserCommentAdd. */
    public static void publishComment(String articleId, String commentId, String content, Callback<Msg> callback) {
        service().commUserCommentAdd(token(), articleId, content, commentId).enqueue(callback);
    }

    /** 文章分享接口: commUserShare. */
    public static void addShareCount(String articleId, Callback<sendHomeShareModel> callback) {
        // The reply type is sendHomeShareModel rather than Msg.
        service().commUserShare(token(), articleId).enqueue(callback);
    }

    /** 关注: homeFollow. */
    public static void followUser(String isFollow, String userId, Callback<sendHomeFollowModel> callback) {
        // isFollow goes before userId, matching this method's own order.
        service().homeFollow(token(), isFollow, userId).enqueue(callback);
    }

    /** 不看TA的动态: commNoLookTa. */
    public static void hideUserDynamics(String uid, Callback<Msg> callback) {
        service().commNoLookTa(token(), uid).enqueue(callback);
    }

    /** 举报: report. */
    public static void report(String typeId, String id, Callback<Msg> callback) {
        // typeId and id identify what is reported; no reason text is sent.
        service().report(token(), typeId, id).enqueue(callback);
    }

    /** 举报类型: reportType. */
    public static void getReportTypes(Callback<sendreportTypeModel> callback) {
        service().reportType(token()).enqueue(callback);
    }

    /** 删除动态: commReleaseDynamicDel. */
    public static void deleteArticle(String articleId, Callback<Msg> callback) {
        // Only the article id goes with the token.
        service().commReleaseDynamicDel(token(), articleId).enqueue(callback);
    }

    /** 文案: copywriting. */
    public static void getShareText(String classId, Callback<Msg> callback) {
        service().copywriting(token(), classId).enqueue(callback);
    }

    /** 我点赞的动态: userLikeDynamic. */
    public static void getLikedArticles(String page, Callback<CommHomeModel> callback) {
        // Shares the CommHomeModel reply type with the home feed and the favourites list below.
        service().userLikeDynamic(token(), page).enqueue(callback);
    }

    /** 我的收藏: commMyFavorite. */
    public static void getCollectList(String page, Callback<CommHomeModel> callback) {
        service().commMyFavorite(token(), page).enqueue(callback);
    }

    // Publishing posts

    /** 发布动态: commReleaseDynamic. */
    public static void releaseDynamic(String content, String address, String lat, String lng, String typeId, String coverImage, String image, String video, String status, String articleId, String coterieId, Callback<Msg> callback) {
        // The parameters are reordered: coterieId, the last parameter here, is sent right after
        // content, ahead of address and the rest, which keep their order.
        service().commReleaseDynamic(token(), content, coterieId, address, lat, lng, typeId, coverImage, image, video, status, articleId).enqueue(callback);
    }

    /** 动态编辑回显: commReleaseDynamicShow. */
    public static void getDynamicEditShow(String articleId, Callback<sendcommReleaseDynamicShowModel> callback) {
        service().commReleaseDynamicShow(token(), articleId).enqueue(callback);
    }

    /** 发布动态时可选的圈子: commReleaseDynamicCoterie. */
    public static void requestCoterieList(String page, String coterieName, Callback<sendCommReleaseDynamicCoterieModel> callback) {
        // page comes before coterieName; both are strings.
        service().commReleaseDynamicCoterie(token(), page, coterieName).enqueue(callback);
    }

    /** 我的草稿列表: commMyDrafts. */
    public static void requestMyDrafts(String page, Callback<CommMyDraftsModel> callback) {
        service().commMyDrafts(token(), page).enqueue(callback);
    }

    /** 获取七牛上传token: qiNiuUploadToken. */
    public static void getQiNiuUploadToken(Callback<qiNiuUploadTokenModel> callback) {
        // The upload token this fetches is separate from the user token sent with the request.
        service().qiNiuUploadToken(token()).enqueue(callback);
    }

    /** 上传图片接口: uploadImg. */
    public static void uploadImage(String img, Callback<UploadImgModel> callback) {
        // img is sent as one string in a form of the caller's choosing.
        service().uploadImg(token(), img).enqueue(callback);
    }

    // Search

    /** 搜索接口: commSearchOne. */
    public static void requestSearchRecords(Callback<sendcommSearchOneModel> callback) {
        // Only the token is sent; the records returned belong to the logged-in user.
        service().commSearchOne(token()).enqueue(callback);
    }

    /** 搜索接口: commSearchTwo. */
    public static void requestSearchHints(String keyword, Callback<sendcommSearchTwoModel> callback) {
        // The keyword is sent as typed, with no trimming or encoding here beyond what Retrofit
        // applies.
        service().commSearchTwo(token(), keyword).enqueue(callback);
    }

    /** 历史记录删除: commHistoryRecordDel. */
    public static void requestClearSearchHistory(Callback<Msg> callback) {
        // Clears the history that requestSearchRecords reads, for the user the token identifies.
        service().commHistoryRecordDel(token()).enqueue(callback);
    }

    /** 搜索接口: commSearchAll. */
    public static void searchAll(String keyword, Callback<sendcommSearchAllModel> callback) {
        service().commSearchAll(token(), keyword).enqueue(callback);
    }

    /** 搜索动态: commSearchDynamic. */
    public static void searchDynamic(String keyword, String page, Callback<CommHomeModel> callback) {
        // keyword comes before page, as in the other search calls that take a page.
        service().commSearchDynamic(token(), keyword, page).enqueue(callback);
    }

    /** 搜索圈子: commSearchCoterie. */
    public static void searchCoteries(String keyword, String page, Callback<sendCommFindCoterieModel> callback) {
        service().commSearchCoterie(token(), keyword, page).enqueue(callback);
    }

    /** 搜索用户列表: commSearchUser. */
    public static void searchUsers(String keyword, String page, Callback<sendcommSearchUserModel> callback) {
        service().commSearchUser(token(), keyword, page).enqueue(callback);
    }

    // Circles

    /** 我的圈子列表: commMyCoterieList. */
    public static void getMyCoterieList(String order, String page, Callback<sendCommMyCoterieModel> callback) {
        // page and order are swapped on the way: the caller gives order first, and the service
        // takes page first.
        service().commMyCoterieList(token(), page, order).enqueue(callback);
    }

    /** 根据圈子分类和城市查询圈子: commFindCoterie. */
    public static void findCoteries(String coterieClassId, String cityId, String desc, Callback<sendCommFindCoterieModel> callback) {
        // coterieClassId, cityId and desc pass through in the order given.
        service().commFindCoterie(token(), coterieClassId, cityId, desc).enqueue(callback);
    }

    /** 按名称搜索圈子: commFindCoterieSearch. */
    public static void searchCoterieByName(String coterieName, Callback<sendCommFindCoterieSearchModel> callback) {
        service().commFindCoterieSearch(token(), coterieName).enqueue(callback);
    }

    /** 是否可以创建圈子: isCreateCoterie. */
    public static void checkCanCreateCoterie(Callback<sendIsCreateCoterieModel> callback) {
        service().isCreateCoterie(token()).enqueue(callback);
    }

    /** 创建圈子: coterieCreate. */
    public static void createCoterie(String coterieName, String coterieDesc, String coterieImage, String coterieClassId, String createdTeam, String createdTeamLevel, Callback<sendcommCoterieCreateModel> callback) {
        // All six circle fields pass through unchanged, in the order given.
        service().coterieCreate(token(), coterieName, coterieDesc, coterieImage, coterieClassId, createdTeam, createdTeamLevel).enqueue(callback);
    }

    /** 编辑圈子: coterieEdit. */
    public static void updateCoterieInfo(String coterieId, String coterieName, String coterieImage, String coterieDesc, Callback<Msg> callback) {
        // coterieId goes first, then name, image and description.
        service().coterieEdit(token(), coterieId, coterieName, coterieImage, coterieDesc).enqueue(callback);
    }

    /** 圈子详情: commCoterieDetails. */
    public static void getCoterieDetails(String coterieId, Callback<commCoterieDetailsModel> callback) {
        service().commCoterieDetails(token(), coterieId).enqueue(callback);
    }

    /** 圈子详情动态: coterieDetailsDynamic. */
    public static void getCircleDynamicList(String coterieId, String page, String order, Callback<CommHomeModel> callback) {
        // page comes before order here, the reverse of getMyCoterieList's parameters.
        service().coterieDetailsDynamic(token(), coterieId, page, order).enqueue(callback);
    }

    /** 加入圈子: commIsjoin. */
    public static void joinCoterie(String coterieId, String status, Callback<Msg> callback) {
        // status is the join flag. FragmentFindCircle sends "1" to join and "0" to leave, and
        // updates its header only after a "0" code.
        service().commIsjoin(token(), coterieId, status).enqueue(callback);
    }

    /** 圈子置顶: commIsTop. */
    public static void setCoterieTop(String coterieId, String status, Callback<Msg> callback) {
        // Like joinCoterie, status is passed through unchanged.
        service().commIsTop(token(), coterieId, status).enqueue(callback);
    }

    /** 成员列表: commCoterieMember. */
    public static void getCoterieMembers(String coterieId, String page, String nickName, Callback<commCoterieMemberModel> callback) {
        // nickName goes last, after page.
        service().commCoterieMember(token(), coterieId, page, nickName).enqueue(callback);
    }

    /** 编辑圈子成员: usersCoterieEdit. */
    public static void deleteCoterieMembers(String coterieId, String users, String action, Callback<Msg> callback) {
        // users and action pass through unchanged, so which edit happens depends on the action the
        // caller sends.
        service().usersCoterieEdit(token(), coterieId, users, action).enqueue(callback);
    }

    /** 圈子意见反馈: commCoterieFeedback. */
    public static void submitFeedback(String feedback, Callback<Msg> callback) {
        // One of two submitFeedback overloads. This one, with only a feedback string, goes to
        // commCoterieFeedback; the (mobile, content) one further down goes to feedback.
        service().commCoterieFeedback(token(), feedback).enqueue(callback);
    }

    /** 频道编辑: commChannelEdit. */
    public static void saveMyChannels(String channel, Callback<Msg> callback) {
        // channel is sent as a single string, in whatever format the caller builds.
        service().commChannelEdit(token(), channel).enqueue(callback);
    }

    // Clubs and their questions

    /** 城市列表: cityList. */
    public static void requestCityList(Callback<CityPickerBean> callback) {
        service().cityList(token()).enqueue(callback);
    }

    /** 俱乐部分类: commClubClass. */
    public static void getClubClassList(String type, Callback<sendCommClubClassModel> callback) {
        // type picks which classes come back; it is passed through as a string.
        service().commClubClass(token(), type).enqueue(callback);
    }

    /** 频道俱乐部列表: commChannelClub. */
    public static void requestChannelClubs(String page, String clubClassId, String cityId, Callback<sendCommChannelClubModel> callback) {
        // page comes first, then the class and the city, all as strings.
        service().commChannelClub(token(), page, clubClassId, cityId).enqueue(callback);
    }

    /** 频道俱乐部搜索: commChannelClubSearch. */
    public static void searchClub(String page, String keyword, Callback<sendCommChannelClubModel> callback) {
        // page comes before keyword here, the reverse of the search calls above.
        service().commChannelClubSearch(token(), page, keyword).enqueue(callback);
    }

    /** 俱乐部详情: commClubDetails. */
    public static void getClubDetails(String clubId, Callback<sendCommClubDetailsModel> callback) {
        service().commClubDetails(token(), clubId).enqueue(callback);
    }

    /** 俱乐部用户信息: commClubUserInfo. */
    public static void getClubUserInfo(String clubId, Callback<sendCommClubUserInfoModel> callback) {
        service().commClubUserInfo(token(), clubId).enqueue(callback);
    }

    /** 加入俱乐部: commClubjoin. */
    public static void joinClub(String clubId, String status, Callback<Msg> callback) {
        // status is passed through unchanged, as in joinCoterie.
        service().commClubjoin(token(), clubId, status).enqueue(callback);
    }

    /** 不看此俱乐部 (hide a club, isHide "1", or show it again, "0"): commClubTop. */
    public static void setClubHidden(String clubId, String isHide, Callback<Msg> callback) {
        // isHide goes to the endpoint unchanged.
        service().commClubTop(token(), clubId, isHide).enqueue(callback);
    }

    /** 俱乐部成员列表: commClubMember. */
    public static void getClubMembers(String clubId, String page, Callback<sendCommClubMemberModel> callback) {
        // clubId comes before page.
        service().commClubMember(token(), clubId, page).enqueue(callback);
    }

    /** 俱乐部详情动态: clubDetailsDynamic. */
    public static void getClubArticleList(String clubId, String page, Callback<CommHomeModel> callback) {
        service().clubDetailsDynamic(token(), clubId, page).enqueue(callback);
    }

    /** 创建俱乐部: commClubCreate. */
    public static void createClub(String clubName, String clubDesc, String clubImage, String coterieClassId, String cityName, String isBusiness, Callback<Msg> callback) {
        // The six club fields pass through in the order given.
        service().commClubCreate(token(), clubName, clubDesc, clubImage, coterieClassId, cityName, isBusiness).enqueue(callback);
    }

    /** 俱乐部认证信息展示: newcommClubAuthShow. */
    public static void getClubAuthShow(Callback<sendCommClubAuthShowModel> callback) {
        // Only the token is sent; the reply describes the user's own verification state.
        service().newcommClubAuthShow(token()).enqueue(callback);
    }

    /** 俱乐部实名认证: commClubRealname. */
    public static void submitClubRealname(String realname, String mobile, String cardno, String cardUrl, Callback<Msg> callback) {
        // The four identity fields go in the order given.
        service().commClubRealname(token(), realname, mobile, cardno, cardUrl).enqueue(callback);
    }

    /** 俱乐部企业认证: commClubRealnameCompany. */
    public static void submitClubRealnameCompany(String companyName, String companyNo, String companyLicenceUrl, String companyNoUrl, String companyInsuranceUrl, Callback<Msg> callback) {
        // companyNoUrl is sent before companyLicenceUrl, the reverse of the order in which this
        // method declares them; the other fields keep their places.
        service().commClubRealnameCompany(token(), companyName, companyNo, companyNoUrl, companyLicenceUrl, companyInsuranceUrl).enqueue(callback);
    }

    /** 提问列表: askIndex. */
    public static void requestAskIndex(String clubId, String page, String action, Callback<sendaskIndexModel> callback) {
        // action comes last, after page.
        service().askIndex(token(), clubId, page, action).enqueue(callback);
    }

    /** 提交提问: askStore. */
    public static void submitAsk(String clubId, String content, Callback<Msg> callback) {
        service().askStore(token(), clubId, content).enqueue(callback);
    }

    /** 提问详情: askDetail. */
    public static void getAskDetail(String askId, Callback<sendaskDetailModel> callback) {
        service().askDetail(token(), askId).enqueue(callback);
    }

    /** 提交回答: answerStore. */
    public static void sendAskAnswer(String askId, String content, Callback<Msg> callback) {
        service().answerStore(token(), askId, content).enqueue(callback);
    }

    /** 回答点赞: askZan. */
    public static void likeAnswer(String answerId, Callback<askZanModel> callback) {
        // The reply is askZanModel rather than Msg.
        service().askZan(token(), answerId).enqueue(callback);
    }

    /** 删除我的提问: myAskDel. */
    public static void requestDeleteAsk(String askId, Callback<Msg> callback) {
        service().myAskDel(token(), askId).enqueue(callback);
    }

    /** 删除回复: myAnswerDel. */
    public static void deleteAnswer(String noticeId, String noticeType, String userId, Callback<Msg> callback) {
        // noticeId, noticeType and userId pass through in the order given.
        service().myAnswerDel(token(), noticeId, noticeType, userId).enqueue(callback);
    }

    // Team-ups

    /** 组团列表: teamGroupIndex. */
    public static void getTeamGroupList(String coterieId, String page, String action, Callback<sendteamGroupIndexModel> callback) {
        // The arguments follow the same clubId-style pattern as requestAskIndex, here with
        // coterieId first and action last.
        service().teamGroupIndex(token(), coterieId, page, action).enqueue(callback);
    }

    /** 组团详情: teamGroupDetail. */
    public static void getTeamGroupDetail(String teamGroupId, Callback<sendteamGroupDetailModel> callback) {
        service().teamGroupDetail(token(), teamGroupId).enqueue(callback);
    }

    /** 组团成员列表: teamGroupMembers. */
    public static void requestTeamGroupMembers(String teamGroupId, String page, String groupId, Callback<sendTeamGroupMembersModel> callback) {
        // teamGroupId, page and groupId pass through in the order given.
        service().teamGroupMembers(token(), teamGroupId, page, groupId).enqueue(callback);
    }

    /** 组团报名: teamGroupSignUp. */
    public static void signUpTeamGroup(String teamGroupId, String options, Callback<sendTeamGroupSignUpModel> callback) {
        // options is sent as one string built by the caller.
        service().teamGroupSignUp(token(), teamGroupId, options).enqueue(callback);
    }

    /** 退出组团: teamGroupOut. */
    public static void updateTeamGroupStatus(String teamGroupItemId, String status, Callback<Msg> callback) {
        service().teamGroupOut(token(), teamGroupItemId, status).enqueue(callback);
    }

    /** 组团添加: teamGroupStore. */
    public static void sendTeamGroupStore(String title, String content, String startDate, String number, String day, String coverUrl, String priceType, String price, String coterieId, String options, String toArticle, String media, String articleContent, Callback<sendteamGroupStoreModel> callback) {
        // All thirteen fields pass through in the order given, each already a string.
        service().teamGroupStore(token(), title, content, startDate, number, day, coverUrl, priceType, price, coterieId, options, toArticle, media, articleContent).enqueue(callback);
    }

    /** 组团列表 我发布的  我参与的: teamGroupMy. */
    public static void requestMyTeamGroups(String action, String page, Callback<sendTeamGroupMyModel> callback) {
        // action comes before page here, the reverse of getTeamGroupList's order.
        service().teamGroupMy(token(), action, page).enqueue(callback);
    }

    /** 组团审核: teamGroupCheck. */
    public static void checkTeamGroup(String teamGroupId, String type, String noticeId, Callback<Msg> callback) {
        // teamGroupId, type and noticeId go in the order given.
        service().teamGroupCheck(token(), teamGroupId, type, noticeId).enqueue(callback);
    }

    /** 组团审核消息: teamGroupCheckMsg. */
    public static void requestUpdateMember(String groupId, String userId, String teamGroupId, Callback<Msg> callback) {
        // groupId, userId and teamGroupId pass through in this order, which differs from
        // checkTeamGroup's.
        service().teamGroupCheckMsg(token(), groupId, userId, teamGroupId).enqueue(callback);
    }

    // Products, orders and payment

    /** 卖品页面: productHome. */
    public static void getProductHomeList(int page, String clubId, String userId, String order, String coterieClassId, Callback<sendProductHomeModel> callback) {
        // page is an int here and goes to productHome as an int, unlike most page arguments in
        // this class, which are strings.
        service().productHome(token(), page, clubId, userId, order, coterieClassId).enqueue(callback);
    }

    /** 卖品详情: productDetail. */
    public static void getProductDetail(String productId, Callback<sendProductDetailModel> callback) {
        service().productDetail(token(), productId).enqueue(callback);
    }

    /** 卖品价格日历: productPriceList. */
    public static void getPriceCalendar(String productId, String type, Callback<CalendarModel> callback) {
        service().productPriceList(token(), productId, type).enqueue(callback);
    }

    /** 卖品模式接口: productModel. */
    public static void getProductModels(String productId, Callback<productModel> callback) {
        service().productModel(token(), productId).enqueue(callback);
    }

    /** 点击预定，计算价格: calculateThePrice. */
    public static void calculateThePrice(String productId, String date, String modelIds, String num, Callback<sendCalculateThePriceModel> callback) {
        // date, modelIds and num follow productId in the order given.
        service().calculateThePrice(token(), productId, date, modelIds, num).enqueue(callback);
    }

    /** 提交卖品订单: orderStore. */
    public static void submitOrder(String productId, String orderItem, String mobile, String remarks, String contacts, String date, String modelIds, String num, Callback<orderSubmitModel> callback) {
        // The eight order fields pass through in the order given.
        service().orderStore(token(), productId, orderItem, mobile, remarks, contacts, date, modelIds, num).enqueue(callback);
    }

    /** 下单前获取空间订单填写信息: orderFill (book.php). */
    public static void getSpaceOrderFill(String spaceId, String checkin, String checkout, String roomNumber, String useTodAmount, Callback<OrderFillModel> callback) {
        // The five booking fields pass through in the order given.
        service().orderFill(token(), spaceId, checkin, checkout, roomNumber, useTodAmount).enqueue(callback);
    }

    /** 提交空间订单: orderSubmit (orderSubmit.php). */
    public static void submitSpaceOrder(String spaceId, String checkin, String checkout, String roomNumber, String peopleNumber, String guests, String linkPhone, String totalRmb, String totalTod, Callback<orderSubmitModel> callback) {
        // The nine fields pass through unchanged, both totals as strings.
        service().orderSubmit(token(), spaceId, checkin, checkout, roomNumber, peopleNumber, guests, linkPhone, totalRmb, totalTod).enqueue(callback);
    }

    /** 订单列表: orderIndex. */
    public static void getOrderIndex(String page, Callback<sendOrderIndexModel> callback) {
        service().orderIndex(token(), page).enqueue(callback);
    }

    /** 订单详情: orderDetail. */
    public static void requestOrderDetails(String orderNo, Callback<sendOrderDetailsModel> callback) {
        service().orderDetail(token(), orderNo).enqueue(callback);
    }

    /** 删除房客订单: lodgerOrderDelete. */
    public static void deleteLodgerOrder(String requestNo, String status, Callback<Msg> callback) {
        // requestNo comes before status.
        service().lodgerOrderDelete(token(), requestNo, status).enqueue(callback);
    }

    /** 支付宝支付接口: alipayPay. */
    public static void requestAlipayPay(String orderNo, Callback<AlipayPayModel> callback) {
        // Sent without a user token; only the order number goes out.
        service().alipayPay(orderNo).enqueue(callback);
    }

    /** 微信支付订单接口: wxpayPay. */
    public static void requestWxpayPay(String orderNo, Callback<WxpayPayModel> callback) {
        // Like requestAlipayPay, this call is tokenless and sends only the order number.
        service().wxpayPay(orderNo).enqueue(callback);
    }

    /** 转发: forwarding. */
    public static void forwardRequest(String url, String productId, String date, String repeatType, String repeatNumber, String price, String dayTime, Callback<sendForwardingModel> callback) {
        // The seven forwarding fields pass through in the order given.
        service().forwarding(token(), url, productId, date, repeatType, repeatNumber, price, dayTime).enqueue(callback);
    }

    // Club (boss) mode

    /** 我的卖品信息: productbMyInfo. */
    public static void getMyProductInfo(Callback<LandlordBillModel> callback) {
        service().productbMyInfo(token()).enqueue(callback);
    }

    /** 我的卖品列表: myProductIndex. */
    public static void getMyProductList(int page, Callback<sendMyProductIndexModel> callback) {
        // page is an int, as in getProductHomeList.
        service().myProductIndex(token(), page).enqueue(callback);
    }

    /** 卖品上下架: productUpStatus. */
    public static void updateProductStatus(String productId, String status, Callback<Msg> callback) {
        // productId comes before status.
        service().productUpStatus(token(), productId, status).enqueue(callback);
    }

    /** 订单列表: bOrderIndex. */
    public static void requestBossOrderIndex(String status, String page, Callback<sendbOrderIndexModel> callback) {
        // status comes before page.
        service().bOrderIndex(token(), status, page).enqueue(callback);
    }

    /** 订单详情: bOrderDetail. */
    public static void requestBossOrderDetail(String status, String orderNo, Callback<sendbOrderDetailModel> callback) {
        // status comes before orderNo here too.
        service().bOrderDetail(token(), status, orderNo).enqueue(callback);
    }

    /** 更新状态: bOrderUpStatus. */
    public static void requestUpdateOrderStatus(String orderNo, String status, Callback<sendOrderUpStatusModel> callback) {
        // orderNo comes before status here, the reverse of the two calls above.
        service().bOrderUpStatus(token(), orderNo, status).enqueue(callback);
    }

    /** 收入明细: incomeDetails. */
    public static void requestIncomeDetails(String type, String page, Callback<sendincomeDetailsModel> callback) {
        // type comes before page.
        service().incomeDetails(token(), type, page).enqueue(callback);
    }

    // Messages

    /** 消息展示: msgShow. */
    public static void getMessageShow(Callback<sendMsgShowModel> callback) {
        service().msgShow(token()).enqueue(callback);
    }

    /** 消息列表: msgIndex. */
    public static void getMessageList(String pId, String page, Callback<MessageModel> callback) {
        // pId comes before page.
        service().msgIndex(token(), pId, page).enqueue(callback);
    }

    // Users and friends

    /** 个人主页: commPersonal. */
    public static void getPersonalInfo(String uid, Callback<sendcommPersonalModel> callback) {
        service().commPersonal(token(), uid).enqueue(callback);
    }

    /** 个人主页动态列表: commPersonalDynamic. */
    public static void getUserDynamicList(String uid, String page, Callback<CommHomeModel> callback) {
        // uid comes before page, as in the other personal-page lists.
        service().commPersonalDynamic(token(), uid, page).enqueue(callback);
    }

    /** 个人主页圈子列表: commPersonalCoterie. */
    public static void getPersonalCoterieList(String uid, String page, Callback<sendcommPersonalCoterieModel> callback) {
        service().commPersonalCoterie(token(), uid, page).enqueue(callback);
    }

    /** 可能感兴趣的人: commPersonalInterested. */
    public static void getInterestedUsers(Callback<sendcommPersonalInterestedModel> callback) {
        service().commPersonalInterested(token()).enqueue(callback);
    }

    /** 关闭可能感兴趣的人: commPersonalInterestedClose. */
    public static void closeInterested(Callback<Msg> callback) {
        service().commPersonalInterestedClose(token()).enqueue(callback);
    }

    /** 个人主页: personalPage. */
    public static void getPersonalPage(String userId, Callback<personalPageModel> callback) {
        service().personalPage(token(), userId).enqueue(callback);
    }

    /** 个人主页空间列表: personalPageSpace. */
    public static void getPersonalPageSpace(String userId, String page, String pageSize, Callback<personalPageSpaceModel> callback) {
        // No token is sent: only userId and the paging, with pageSize set by the caller.
        service().personalPageSpace(userId, page, pageSize).enqueue(callback);
    }

    /** 个人主页分享列表: personalPageStory. */
    public static void getPersonalPageStory(String userId, String page, String pageSize, Callback<personalPageStoryModel> callback) {
        // Tokenless too, with the same userId, page and pageSize as getPersonalPageSpace.
        service().personalPageStory(userId, page, pageSize).enqueue(callback);
    }

    /** 分享点赞: storyFabulous. */
    public static void sendStoryLike(String storyId, String isFabulous, Callback<Msg> callback) {
        // isFabulous passes through unchanged.
        service().storyFabulous(token(), storyId, isFabulous).enqueue(callback);
    }

    /** 房券数量: todCount. */
    public static void getTodcount(String userid, Callback<getTodcountModel> callback) {
        // Tokenless; the user is named only by the userid argument.
        service().todCount(userid).enqueue(callback);
    }

    /** 好友链接: friendChain. */
    public static void getFriendChain(String friendid, Callback<FriendchainModel> callback) {
        // friendid is the only field sent with the token.
        service().friendChain(token(), friendid).enqueue(callback);
    }

    /** 我的，好友列表接口: myFriendList. */
    public static void getFriendList(Callback<GetMyFriendListModel> callback) {
        service().myFriendList(token()).enqueue(callback);
    }

    /** 关注列表接口: myInterestList. */
    public static void getInterestList(Callback<GetMyInterestListModel> callback) {
        service().myInterestList(token()).enqueue(callback);
    }

    /** 粉丝列表接口: fansList. */
    public static void getFansList(Callback<GetMyInterestListModel> callback) {
        service().fansList(token()).enqueue(callback);
    }

    /** 好友搜索: friendSearch. */
    public static void searchUserByMobile(String mobile, Callback<friendsearchModel> callback) {
        // The mobile number is the search key.
        service().friendSearch(token(), mobile).enqueue(callback);
    }

    /** 好友申请: friendApply. */
    public static void requestAddFriend(String friendId, Callback<Msg> callback) {
        service().friendApply(token(), friendId).enqueue(callback);
    }

    /** 联系人列表: contactsIndex. */
    public static void getGuestList(String page, Callback<GuestListModel> callback) {
        // page is the only field sent with the token.
        service().contactsIndex(token(), page).enqueue(callback);
    }

    /** 添加联系人: contactsStore. */
    public static void addContact(String name, String idCard, Callback<Msg> callback) {
        // name comes before idCard.
        service().contactsStore(token(), name, idCard).enqueue(callback);
    }

    /** 隐私号码绑定: huaweiAXBBind. */
    public static void bindPrivacyNumber(String callerNum, String calleeNum, Callback<HuaweiAXBBindModel> callback) {
        // callerNum comes before calleeNum.
        service().huaweiAXBBind(token(), callerNum, calleeNum).enqueue(callback);
    }

    // Myself

    /** 我的: myInfo. */
    public static void requestMyInfo(Callback<MyinfoModel> callback) {
        service().myInfo(token()).enqueue(callback);
    }

    /** 修改个人信息: infoEdit. */
    public static void updateUserInfo(String nickname, String headimg, String sex, String personaldesc, String birthday, String cityName, Callback<Msg> callback) {
        // This is the six-field overload of updateUserInfo. The two-field one below sends a single
        // type and content to infoPartEdit instead.
        service().infoEdit(token(), nickname, headimg, sex, personaldesc, birthday, cityName).enqueue(callback);
    }

    /** 单项信息编辑: infoPartEdit. */
    public static void updateUserInfo(String type, String content, Callback<Msg> callback) {
        service().infoPartEdit(token(), type, content).enqueue(callback);
    }

    /** 修改个人简介: infoEdits. */
    public static void updatePersonalDesc(String personaldesc, Callback<Msg> callback) {
        // updateSignature reaches this same endpoint with the same single personaldesc field.
        service().infoEdits(token(), personaldesc).enqueue(callback);
    }

    /** 修改个人简介: infoEdits. */
    public static void updateSignature(String userId, String personaldesc, Callback<Msg> callback) {
        service().infoEdits(token(), personaldesc).enqueue(callback);
    }

    /** 头像上传接口: uploadHeadImg. */
    public static void requestUploadHeadImage(String img, Callback<UploadheadingModel> callback) {
        service().uploadHeadImg(token(), img).enqueue(callback);
    }

    /** 省市区数据: spaceCity. */
    public static void requestLocationList(String id, String status, Callback<LocationModel> callback) {
        // Tokenless; id and status pass through unchanged.
        service().spaceCity(id, status).enqueue(callback);
    }

    /** 意见反馈接口: feedback. */
    public static void submitFeedback(String mobile, String content, Callback<Msg> callback) {
        // This is the submitFeedback overload with mobile and content; it goes to feedback rather
        // than commCoterieFeedback.
        service().feedback(token(), mobile, content).enqueue(callback);
    }

    /** 我的福袋: myFd. */
    public static void requestFdDetail(String page, Callback<sendmyFdModel> callback) {
        service().myFd(token(), page).enqueue(callback);
    }

    /** 领取福袋: fdReceive. */
    public static void requestFdTicket(String fdId, Callback<Msg> callback) {
        // fdId is the only field sent with the token.
        service().fdReceive(token(), fdId).enqueue(callback);
    }

    /** 福袋记录: fdRecord. */
    public static void getFdRecord(String page, Callback<sendfdRecordModel> callback) {
        service().fdRecord(token(), page).enqueue(callback);
    }

    // Spaces

    /** 首页 搜索接口: searchSpaceList. */
    public static void searchSpaceList(String keyword, String checkin, String region, String location, String classid, Callback<SearchSpacelistModel> callback) {
        // Tokenless; the five search fields pass through in the order given.
        service().searchSpaceList(keyword, checkin, region, location, classid).enqueue(callback);
    }

    /** 首页城市数据: homeCity. */
    public static void getHomeCities(Callback<HomeCity> callback) {
        // Tokenless, with no arguments at all.
        service().homeCity().enqueue(callback);
    }

    /** 搜索热词页面: hotSearch. */
    public static void getHotSearch(Callback<HotSearchEntity> callback) {
        service().hotSearch(token()).enqueue(callback);
    }

    /** 搜索建议列表: suggestion. */
    public static void getSuggestions(String keyword, String region, Callback<SuggestionModel> callback) {
        // Tokenless; keyword comes before region.
        service().suggestion(keyword, region).enqueue(callback);
    }

    /** 空间详情: homeDetails. */
    public static void getSpaceDetails(String spaceId, String checkin, String checkout, Callback<homeSpaceDetailsModel> callback) {
        // checkin and checkout follow spaceId.
        service().homeDetails(token(), spaceId, checkin, checkout).enqueue(callback);
    }

    /** 空间详情 分享数据: homeDetailsStory. */
    public static void getHomeDetailsStory(String spaceId, Callback<HomeDetailsStoryModel> callback) {
        service().homeDetailsStory(token(), spaceId).enqueue(callback);
    }

    /** 空间其他信息: spaceOther. */
    public static void getOtherSpaces(String spaceId, Callback<SpaceOtherModel> callback) {
        service().spaceOther(token(), spaceId).enqueue(callback);
    }

    /** 收藏: homeCollection. */
    public static void collectSpace(String spaceId, String isCollection, Callback<Msg> callback) {
        service().homeCollection(token(), spaceId, isCollection).enqueue(callback);
    }

    /** 用户空间列表接口: spaceList. */
    public static void getSpaceList(String status, Callback<GetspaceListModel> callback) {
        // status is the only field sent with the token.
        service().spaceList(token(), status).enqueue(callback);
    }

    /** 模板复制接口: spaceCopy. */
    public static void copySpace(String spaceId, Callback<SpaceAddressModel> callback) {
        service().spaceCopy(token(), spaceId).enqueue(callback);
    }

    /** 查询各类型空间数量: spaceClassList. */
    public static void getSpaceClassList(Callback<spaceClassListModel> callback) {
        // Tokenless, with no arguments.
        service().spaceClassList().enqueue(callback);
    }

    /** 提交空间各种分类接口: spaceClass. */
    public static void saveSpaceInfo(String spaceId, String peopleNumber, String classId, String bedType, String isWhole, String roomNumber, int bedRoom, int bathRoom, int livingRoom, int kitchen, int study, int balcony, String area, String amount, String citime, String cotime, Callback<SpaceAddressModel> callback) {
        // The six room counts arrive as ints and are sent as decimal strings, e.g. bedRoom 2
        // becomes "2". Every other field is already a string and keeps its place.
        service().spaceClass(token(), spaceId, peopleNumber, classId, bedType, isWhole, roomNumber, String.valueOf(bedRoom), String.valueOf(bathRoom), String.valueOf(livingRoom), String.valueOf(kitchen), String.valueOf(study), String.valueOf(balcony), area, amount, citime, cotime).enqueue(callback);
    }

    /** 编辑空间设施: spaceShow. */
    public static void requestSpaceShow(String spaceId, String status, Callback<spaceShowModel> callback) {
        // spaceId comes before status, as in getSpaceImages.
        service().spaceShow(token(), spaceId, status).enqueue(callback);
    }

    /** 空间编辑页面空间图片回显接口: spaceShowImg. */
    public static void getSpaceImages(String spaceId, String status, Callback<spaceShowImgModel> callback) {
        service().spaceShowImg(token(), spaceId, status).enqueue(callback);
    }

    /** 空间图库分类: spaceGalleryType. */
    public static void requestGalleryTypes(String spaceId, Callback<SpaceGalleryTypeModel> callback) {
        service().spaceGalleryType(token(), spaceId).enqueue(callback);
    }

    /** 空间图片提交接口: spaceImage. */
    public static void setSpaceImages(String spaceId, String spaceImage, Callback<SpaceAddressModel> callback) {
        // spaceImage is sent as one string in a form of the caller's choosing.
        service().spaceImage(token(), spaceId, spaceImage).enqueue(callback);
    }

    /** 编辑空间名字: spaceName. */
    public static void updateSpaceName(String spaceId, String spaceName, String spaceTitle, Callback<SpaceAddressModel> callback) {
        service().spaceName(token(), spaceId, spaceName, spaceTitle).enqueue(callback);
    }

    /** 空间要求接口: spaceRequire. */
    public static void getSpaceRequire(String spaceId, Callback<spaceRequireModel> callback) {
        service().spaceRequire(token(), spaceId).enqueue(callback);
    }

    /** 编辑空间描述及要求: spaceDesc. */
    public static void updateSpaceDescription(String spaceId, String spaceDesc, String feature, String requireId, String requireMore, String mobile, Callback<SpaceAddressModel> callback) {
        // The six description fields pass through in the order given.
        service().spaceDesc(token(), spaceId, spaceDesc, feature, requireId, requireMore, mobile).enqueue(callback);
    }

    /** 编辑空间地址: spaceAddress. */
    public static void updateSpaceAddress(String regionId, String cityId, String address, String lat, String lng, String door, String spaceId, Callback<SpaceAddressModel> callback) {
        // spaceId is declared last here and is also sent last, after the address fields.
        service().spaceAddress(token(), regionId, cityId, address, lat, lng, door, spaceId).enqueue(callback);
    }

    /** 提交空间价格接口: spacePrice. */
    public static void submitSpacePrice(String spaceId, String price, String deposit, String maxTod, String refundDay, String refundPer, String isInvoice, String weekPrice, Callback<SpaceAddressModel> callback) {
        // The eight price fields pass through in the order given, all as strings.
        service().spacePrice(token(), spaceId, price, deposit, maxTod, refundDay, refundPer, isInvoice, weekPrice).enqueue(callback);
    }

    /** 空间入住时间接口: spaceTimeShow. */
    public static void getSpaceShareTime(String spaceId, Callback<spaceTimeShowModel> callback) {
        // Tokenless, like saveSpaceShareTime below. Only updateSpaceShareTime sends the shared
        // months and weeks with a token.
        service().spaceTimeShow(spaceId).enqueue(callback);
    }

    /** 编辑空间入住时间: spaceTime. */
    public static void saveSpaceShareTime(String spaceId, String shareMonth, String shareWeek, Callback<Msg> callback) {
        // Tokenless; spaceId, shareMonth and shareWeek go in the order given.
        service().spaceTime(spaceId, shareMonth, shareWeek).enqueue(callback);
    }

    /** 提交共享空间时间: spaceShareTime. */
    public static void updateSpaceShareTime(String spaceId, String shareMonth, String shareWeek, Callback<SpaceAddressModel> callback) {
        service().spaceShareTime(token(), spaceId, shareMonth, shareWeek).enqueue(callback);
    }

    /** 收款方式展示: spacePayStyleShow. */
    public static void getSpacePayStyle(Callback<SpacePayStyleShowModel> callback) {
        service().spacePayStyleShow(token()).enqueue(callback);
    }

    /** 提交收款方式: spacePayStyle. */
    public static void submitSpacePayStyle(String banlanceType, String accountName, String accountNo, String accountType, String accountMobile, Callback<Msg> callback) {
        // The five account fields pass through in the order given.
        service().spacePayStyle(token(), banlanceType, accountName, accountNo, accountType, accountMobile).enqueue(callback);
    }

    /** 空间预览: spacePreview. */
    public static void getSpacePreview(String spaceId, Callback<spacePreviewModel> callback) {
        service().spacePreview(token(), spaceId).enqueue(callback);
    }

    /** 空间发布接口: spaceRelease. */
    public static void releaseSpace(String spaceId, Callback<Msg> callback) {
        service().spaceRelease(token(), spaceId).enqueue(callback);
    }

    // Stays and stay orders

    /** 检查订单信息: myCheckOrder. */
    public static void getMyCheckOrder(Callback<MycheckorderModel> callback) {
        // Only the token is sent.
        service().myCheckOrder(token()).enqueue(callback);
    }

    /** 消息盒子接口: letter. */
    public static void getStaySingleDetail(String requestNo, Callback<IetterModel> callback) {
        service().letter(token(), requestNo).enqueue(callback);
    }

    /** 接受: letterAccept. */
    public static void acceptStaySingle(String requestNo, Callback<Msg> callback) {
        service().letterAccept(token(), requestNo).enqueue(callback);
    }

    /** 拒绝: letterRefuse. */
    public static void refuseStaySingle(String requestNo, String reasonId, String reason, Callback<Msg> callback) {
        // reasonId and reason both go along; either may carry the refusal reason.
        service().letterRefuse(token(), requestNo, reasonId, reason).enqueue(callback);
    }

    /** 取消: letterCancel. */
    public static void cancelStaySingle(String requestNo, Callback<Msg> callback) {
        service().letterCancel(token(), requestNo).enqueue(callback);
    }

    /** 分享标签: myAddStoryTag. */
    public static void getStoryTags(String spaceId, Callback<myAddStoryTagModel> callback) {
        // Tokenless; only spaceId is sent.
        service().myAddStoryTag(spaceId).enqueue(callback);
    }

    /** 提交我的分享: myAddStory. */
    public static void addStory(String requestNo, String content, String image, String spaceId, String tagId, String newTag, Callback<Msg> callback) {
        // The token goes last here, after the six story fields.
        service().myAddStory(requestNo, content, image, spaceId, tagId, newTag, token()).enqueue(callback);
    }

    /** 房客订单详情: lodgerOrderDetails. */
    public static void requestLodgerOrderDetails(String requestNo, Callback<lodgerOrderDetailsModel> callback) {
        service().lodgerOrderDetails(token(), requestNo).enqueue(callback);
    }

    /** 获取订单取消费用接口: orderCancelFee. */
    public static void getOrderCancelFee(String requestNo, Callback<orderCancelFeeModel> callback) {
        service().orderCancelFee(token(), requestNo).enqueue(callback);
    }

    /** 记录页面取消订单接口: orderCancel. */
    public static void cancelOrder(String requestNo, String reasonId, Callback<Msg> callback) {
        // requestNo comes before reasonId.
        service().orderCancel(token(), requestNo, reasonId).enqueue(callback);
    }

    /** 发现圈子: the circles of one channel, page by page. */
    public static void findCoteriesByChannel(String page, String channel, Callback<sendNewcommFindCoterieModel> callback) {
        // page comes before channel here, while getChannelCoteries takes channel first; both send
        // the token first. FragmentFindCircle calls this with the page number as a decimal string
        // and its tid as the channel.
        service().newcommFindCoterie(token(), page, channel).enqueue(callback);
    }

    /** 频道圈子列表: the circles of one channel, page by page. */
    public static void getChannelCoteries(String channel, String page, Callback<sendCommChannelCoterieModel> callback) {
        // channel comes before page, the reverse of findCoteriesByChannel.
        service().commChannelCoterie(token(), channel, page).enqueue(callback);
    }

    /** 通讯录: which of the phone's contacts (numbers joined by commas) use the app. */
    public static void getMailList(String mobile, Callback<MailListModel> callback) {
        // mobile goes first and the token second, the reverse of most calls here.
        service().mailList(mobile, token()).enqueue(callback);
    }

    /** 邀请码信息: the user's invite code. */
    public static void getInviteCode(Callback<Msg> callback) {
        // Only the token is sent.
        service().inviteCode(token()).enqueue(callback);
    }

    /** 频道: the home feed's channels. */
    public static void requestChannels(Callback<sendCommChannelModel> callback) {
        // FragmentHomePage caches what this returns under "myChannel" and "moreChannel" and builds
        // its tabs from it.
        service().commChannel(token()).enqueue(callback);
    }
}
