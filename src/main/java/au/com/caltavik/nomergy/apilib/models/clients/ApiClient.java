/*
 * A static facade for the app's HTTP backend, built on Retrofit, OkHttp and Gson. Each request
 * method gets one shared Retrofit from getClient, asks it for a service proxy, and turns its
 * arguments into that service's parameters, often a map of multipart text parts plus optional
 * image file parts. Callback-style methods enqueue the call wrapped in RequestServiceCallback,
 * which sends HTTP 200 bodies to an IRequestCallback and reports everything else as a failure.
 * Methods that return Call hand back an unstarted call for the caller to run. The one static
 * Retrofit is the only shared state, and the first request's urlDomain fixes the base URL for all
 * later requests.
 */
package au.com.caltavik.nomergy.apilib.models.clients;

import au.com.caltavik.nomergy.apilib.ConversionUtils;
import au.com.caltavik.nomergy.apilib.models.ApiConstants;
import au.com.caltavik.nomergy.apilib.models.LoginResponse;
import au.com.caltavik.nomergy.apilib.models.Profile;
import au.com.caltavik.nomergy.apilib.models.account.AccountBasicResponse;
import au.com.caltavik.nomergy.apilib.models.account.AccountBasics;
import au.com.caltavik.nomergy.apilib.models.account.AvailableSubResponse;
import au.com.caltavik.nomergy.apilib.models.account.BeginningInfo;
import au.com.caltavik.nomergy.apilib.models.account.BeginningInfoResponse;
import au.com.caltavik.nomergy.apilib.models.account.BillingAddress;
import au.com.caltavik.nomergy.apilib.models.account.BillingAddressResponse;
import au.com.caltavik.nomergy.apilib.models.account.MotivationalGoalsResponse;
import au.com.caltavik.nomergy.apilib.models.account.MyZoneResponse;
import au.com.caltavik.nomergy.apilib.models.account.OrderDetails;
import au.com.caltavik.nomergy.apilib.models.account.OrderDetailsResponse;
import au.com.caltavik.nomergy.apilib.models.account.OrderHistoryResponse;
import au.com.caltavik.nomergy.apilib.models.account.PaymentResponse;
import au.com.caltavik.nomergy.apilib.models.account.RefreshTokenResponse;
import au.com.caltavik.nomergy.apilib.models.account.RegisterMyZoneResponse;
import au.com.caltavik.nomergy.apilib.models.account.ShareProgressResponse;
import au.com.caltavik.nomergy.apilib.models.account.ShowMyzoneResponse;
import au.com.caltavik.nomergy.apilib.models.account.UnlinkMyZoneResponse;
import au.com.caltavik.nomergy.apilib.models.account.UpdateAccountBasicsResponse;
import au.com.caltavik.nomergy.apilib.models.clients.services.IAccountService;
import au.com.caltavik.nomergy.apilib.models.clients.services.IDiaryService;
import au.com.caltavik.nomergy.apilib.models.clients.services.IForumService;
import au.com.caltavik.nomergy.apilib.models.clients.services.IGuruService;
import au.com.caltavik.nomergy.apilib.models.clients.services.INutritionistService;
import au.com.caltavik.nomergy.apilib.models.clients.services.IOnboardingService;
import au.com.caltavik.nomergy.apilib.models.clients.services.ITrainerService;
import au.com.caltavik.nomergy.apilib.models.clients.services.IUserService;
import au.com.caltavik.nomergy.apilib.models.diary.AddAllResponse;
import au.com.caltavik.nomergy.apilib.models.diary.AddPictureResponse;
import au.com.caltavik.nomergy.apilib.models.diary.Diary;
import au.com.caltavik.nomergy.apilib.models.forum.ChannelThreadsResponse;
import au.com.caltavik.nomergy.apilib.models.forum.ChannelsResponse;
import au.com.caltavik.nomergy.apilib.models.forum.ContactResponse;
import au.com.caltavik.nomergy.apilib.models.forum.HelpResponse;
import au.com.caltavik.nomergy.apilib.models.forum.IsShowLeaderBoardResponse;
import au.com.caltavik.nomergy.apilib.models.forum.LeaderBoardResponse;
import au.com.caltavik.nomergy.apilib.models.forum.ThreadPostsResponse;
import au.com.caltavik.nomergy.apilib.models.guru.GuruArticleResponse;
import au.com.caltavik.nomergy.apilib.models.guru.GuruListResponse;
import au.com.caltavik.nomergy.apilib.models.mydna.DnaGuruPathway;
import au.com.caltavik.nomergy.apilib.models.mydna.DnaResSetWorkoutComplete;
import au.com.caltavik.nomergy.apilib.models.mydna.DnaResSetWorkoutFavourite;
import au.com.caltavik.nomergy.apilib.models.mydna.DnaResponseProgramText;
import au.com.caltavik.nomergy.apilib.models.mydna.DnaResponseWorkout;
import au.com.caltavik.nomergy.apilib.models.nutritionist.AddShoppingListItemResponse;
import au.com.caltavik.nomergy.apilib.models.nutritionist.GetFilterResponse;
import au.com.caltavik.nomergy.apilib.models.nutritionist.MealPlanResponse;
import au.com.caltavik.nomergy.apilib.models.nutritionist.MyoFavouriteDetailsResponse;
import au.com.caltavik.nomergy.apilib.models.nutritionist.MyoFavouritesResponse;
import au.com.caltavik.nomergy.apilib.models.nutritionist.MyoMealListResponse;
import au.com.caltavik.nomergy.apilib.models.nutritionist.MyoOptionsResponse;
import au.com.caltavik.nomergy.apilib.models.nutritionist.RecipeDetails;
import au.com.caltavik.nomergy.apilib.models.nutritionist.RecipeFavouritesListResponse;
import au.com.caltavik.nomergy.apilib.models.nutritionist.RefreshRecipeResponse;
import au.com.caltavik.nomergy.apilib.models.nutritionist.ShoppingListItem;
import au.com.caltavik.nomergy.apilib.models.nutritionist.ShoppingListResponse;
import au.com.caltavik.nomergy.apilib.models.onboarding.AdditionQuestion;
import au.com.caltavik.nomergy.apilib.models.onboarding.AdditionQuestionResponse;
import au.com.caltavik.nomergy.apilib.models.onboarding.CalculateResponse;
import au.com.caltavik.nomergy.apilib.models.onboarding.OnboardingResponse;
import au.com.caltavik.nomergy.apilib.models.trainer.ExerciseDetailsResponse;
import au.com.caltavik.nomergy.apilib.models.trainer.FavouriteWorkoutsResponse;
import au.com.caltavik.nomergy.apilib.models.trainer.TrainerBookResponse;
import au.com.caltavik.nomergy.apilib.models.trainer.TrainerCancelBookingResponse;
import au.com.caltavik.nomergy.apilib.models.trainer.TrainerClientSchedulerResponse;
import au.com.caltavik.nomergy.apilib.models.trainer.TrainerSchedulerClassResponse;
import au.com.caltavik.nomergy.apilib.models.trainer.TrainerSetFavouriteResponse;
import au.com.caltavik.nomergy.apilib.models.trainer.TrainerWorkoutFreeVersionResponse;
import au.com.caltavik.nomergy.apilib.models.trainer.WorkoutDetailsResponse;
import au.com.caltavik.nomergy.apilib.models.trainer.WorkoutsResponse;
import au.com.caltavik.nomergy.apilib.models.user.User;
import au.com.caltavik.nomergy.apilib.models.user.UserProfileResponse;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds only static members and the two nested callback types, so it is never instantiated. Every
 * request method takes urlDomain first, but it only matters on the very first call, through
 * getClient.
 */
public class ApiClient {

    /**
     * Stays null until the first request. It is then reused for the life of the class loader, so
     * the converter settings, timeouts and base URL chosen at that moment apply to every later
     * call.
     */
    private static Retrofit retrofit = null;

    /**
     * Builds one shared Retrofit on the first call and returns that same instance afterwards. The
     * system property nomergy.api, when set, is the base URL; otherwise the baseUrl given on the
     * first call becomes the base for every later request, and a different urlDomain passed later
     * has no effect. Retrofit's builder rejects a base URL whose path does not end in "/". Connect
     * and read each time out after 30 seconds, and a timeout reaches callers as
     * onFailure(-1, exception).
     */
    private static Retrofit getClient(String baseUrl) {
        // The null check makes construction lazy and one-time. Later calls skip the builder
        // entirely and ignore their baseUrl argument.
        if (null == retrofit) {
            // set your desired log level
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            // At BASIC level OkHttp logs the request line and the response status line with its
            // size and timing, but no headers or bodies.
            logging.setLevel(HttpLoggingInterceptor.Level.BASIC);

            // add logging as last interceptor
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("nomergy.api", baseUrl))
                    .client(new OkHttpClient.Builder()
                            .addInterceptor(logging)
                            .readTimeout(ApiConstants.VAL_READ_TIMEOUT, TimeUnit.SECONDS)
                            .connectTimeout(ApiConstants.VAL_CONN_TIMEOUT, TimeUnit.SECONDS)
                            .build())
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().addDeserializationExclusionStrategy(new ExclusionStrategy() {
                        // Fields that are never read from server responses
                        @Override
                        public boolean shouldSkipField(FieldAttributes f) {
                            // Because && binds tighter than ||, this test skips Profile's weight
                            // or height, any field named weightGoal in any class, User's
                            // weightGoal, and OrderDetails' status. Skipped fields keep whatever
                            // value the object had before Gson filled it, so they are never set
                            // from server JSON. Serialization is unaffected because this strategy
                            // is registered for deserialization only.
                            return f.getDeclaringClass() == Profile.class && (f.getName().equals("weight") || f.getName().equals("height")) || f.getName().equals("weightGoal")
                                    || f.getDeclaringClass() == User.class && f.getName().equals("weightGoal")
                                    || f.getDeclaringClass() == OrderDetails.class && f.getName().equals("status");
                        }

                        @Override
                        public boolean shouldSkipClass(Class<?> clazz) {
                            // No whole class is excluded; the filter works field by field.
                            return false;
                        }
                    }).create()))
                    .build();
        }
        return retrofit;
    }

    /**
     * Sends the email and password through IUserService.login. The LoginResponse body, or a status
     * code, arrives later on the callback.
     */
    public static void login(String urlDomain, final IRequestCallback<LoginResponse> callback, String email, String password) {
        RequestBody fEmail = RequestBody.create(MediaType.parse("multipart/form-data"), email);
        RequestBody fPassword = RequestBody.create(MediaType.parse("multipart/form-data"), password);
        Call<LoginResponse> call = getClient(urlDomain).create(IUserService.class).login(email, password);

        // enqueue returns at once and the request runs on OkHttp's dispatcher. A 200 reply reaches
        // callback.onResponse, any other status reaches onFailure(status, null), and a network
        // error reaches onFailure(-1, throwable).
        call.enqueue(new RequestServiceCallback<>(callback));
    }

    /**
     * Callback form of the profile fetch. It shares the service call with the Call-returning
     * overload below but routes the result through RequestServiceCallback.
     */
    public static void getUserProfile(String urlDomain, final IRequestCallback<UserProfileResponse> callback, String token) {
        Call<UserProfileResponse> call = getClient(urlDomain).create(IUserService.class).getUserProfile(token);
        call.enqueue(new RequestServiceCallback<>(callback));
    }

    /**
     * Returns the Call without starting it. The caller must execute or enqueue it, sees the raw
     * Response, and so does not get the 200-only filtering that RequestServiceCallback applies.
     */
    public static Call<UserProfileResponse> getUserProfile(String urlDomain, String token) {
      return getClient(urlDomain).create(IUserService.class).getUserProfile(token);
    }

    /**
     * Passes the three filter strings to the guru list endpoint as they are. The token is not sent
     * with this request.
     */
    public static void getGuruList(String urlDomain, final IRequestCallback<GuruListResponse> callback, String dPathId,
                                   String isFavourite, String filter) {
        Call<GuruListResponse> call = getClient(urlDomain).create(IGuruService.class).getGuruList(dPathId, isFavourite, filter);
        call.enqueue(new RequestServiceCallback<>(callback));
    }

    public static void getGuruTask(String urlDomain, final IRequestCallback<GuruArticleResponse> callback, String token,
                                   int carouselIndex) {
        // The service method takes the carousel index before the token, the reverse of this
        // method's parameter order.
        Call<GuruArticleResponse> call = getClient(urlDomain).create(IGuruService.class).getGuruTask(carouselIndex, token);
        call.enqueue(new RequestServiceCallback<>(callback));
    }

    public static void getLeaderBoard(String urlDomain, final IRequestCallback<LeaderBoardResponse> callback,
                                      String token) {
        // Leaderboard entries for the user identified by token.
        Call<LeaderBoardResponse> call = getClient(urlDomain).create(IForumService.class).getLeaderboard(token);
        call.enqueue(new RequestServiceCallback<>(callback));
    }

    public static void isShowLeaderBoard(String urlDomain, final IRequestCallback<IsShowLeaderBoardResponse> callback,
                                              String token) {
        // Asks whether the leaderboard should be shown. The answer's meaning lies in
        // IsShowLeaderBoardResponse.
        Call<IsShowLeaderBoardResponse> call = getClient(urlDomain).create(IForumService.class).getIsLeaderboard(token);
        call.enqueue(new RequestServiceCallback<>(callback));
    }

    public static void getHelps(String urlDomain, final IRequestCallback<HelpResponse> callback,
                                String token) {
        // Fetches the help content for the token's user.
        Call<HelpResponse> call = getClient(urlDomain).create(IForumService.class).getHelps(token);
        call.enqueue(new RequestServiceCallback<>(callback));
    }

    public static void postContacts(String urlDomain, final IRequestCallback<ContactResponse> callback,
                                    String token, String first_name, String last_name, String email, String message) {

        // The map holds only the fields that are present, so an all-blank form sends a request
        // with no text parts.
        Map<String, RequestBody> params = new HashMap<>();

        // isNotBlank drops null, empty and whitespace-only values. "" + first_name adds nothing to
        // a non-null string, so each part carries the value as given.
        if (StringUtils.isNotBlank(first_name))
            params.put("first_name", RequestBody.create(MediaType.parse("multipart/form-data"), "" + first_name));

        if (StringUtils.isNotBlank(last_name))
            params.put("last_name", RequestBody.create(MediaType.parse("multipart/form-data"), "" + last_name));

        if (StringUtils.isNotBlank(email))
            params.put("email", RequestBody.create(MediaType.parse("multipart/form-data"), "" + email));

        if (StringUtils.isNotBlank(message))
            params.put("message", RequestBody.create(MediaType.parse("multipart/form-data"), "" + message));

        // Each map entry becomes one multipart text part named by its key.
        Call<ContactResponse> call = getClient(urlDomain).create(IForumService.class).postContact(token, params);
        call.enqueue(new RequestServiceCallback<>(callback));
    }

    /**
     * With a Void response type, a 200 reply calls onResponse(null), since the body carries no
     * data.
     */
    public static void sendOffboardingRequest(String urlDomain, final IRequestCallback<Void> callback, String token) {

        // The call is only enqueued when it is non-null; the same guard wraps every enqueue that
        // follows.
        Call<Void> call = getClient(urlDomain).create(IOnboardingService.class).sendOffboardingRequest(token);
        if (call != null) {
            call.enqueue(new RequestServiceCallback<>(callback));
        }
    }

    /**
     * Forwards the share type, target, message and image string unchanged; this method does no
     * encoding or file handling.
     */
    public static void sendShareProgressRequest(String urlDomain, final IRequestCallback<ShareProgressResponse> callback,
                                                String authToken, String shareType, String shareTarget, String shareMessage, String shareImage) {

        Call<ShareProgressResponse> call = getClient(urlDomain).create(IAccountService.class).postShareProgress(authToken, shareType, shareTarget, shareMessage, shareImage);
        if (call != null) {
            call.enqueue(new RequestServiceCallback<>(callback));
        }
    }

    /**
     * Adds all shopping items for the given date, passed as a string in whatever format the caller
     * chose.
     */
    public static void AddAllShoppingListRequest(String urlDomain, final IRequestCallback<AddAllResponse> callback,
                                                 String authToken, String date) {
        Call<AddAllResponse> call = getClient(urlDomain).create(INutritionistService.class).addAllShoppingList(authToken, date);
        if (call != null) {
            call.enqueue(new RequestServiceCallback<>(callback));
        }
    }

    /**
     * Lists the subscriptions the server offers to this token's user.
     */
    public static void getAvailableSubscriptionRequest(String urlDomain,
                                                       final IRequestCallback<AvailableSubResponse> callback, String authToken) {
        Call<AvailableSubResponse> call = getClient(urlDomain).create(IAccountService.class).getAvailableSubscription(authToken);
        if (call != null) {
            call.enqueue(new RequestServiceCallback<>(callback));
        }
    }

    /**
     * Reports a completed purchase by its method, product id and transaction reference. The reply
     * arrives as a PaymentResponse.
     */
    public static void postPaymentDetail(String urlDomain, final IRequestCallback<PaymentResponse> callback,
                                         String authToken, String paymentMethod, String paymentProductId, String paymentTransactionRef) {
        Call<PaymentResponse> call = getClient(urlDomain).create(IAccountService.class).postPaymentDetail(authToken, paymentMethod, paymentProductId, paymentTransactionRef);
        if (call != null) {
            call.enqueue(new RequestServiceCallback<>(callback));
        }
    }

    public static void sendCalculatingRequest(String urlDomain, final IRequestCallback<CalculateResponse> callback,
                                              String authToken, Profile mProfile) {

        // The timeframe value is read but never used or sent.
        mProfile.getTimeFrame();
        Integer weight = mProfile.getWeight();
        Integer weightGoal = mProfile.getWeightGoal();
        String unitsSystem = mProfile.getUnitsSystem();
        // The gender is lowercased with the default locale, so "Male" becomes "male". A null
        // gender throws NullPointerException here, before any request is made.
        String gender = mProfile.getGender().toLowerCase();
        Integer journeyId = mProfile.getJourneyId();
        String birthDate = mProfile.getBirthDate();
        // Height goes out as a string while weight and weightGoal stay Integer. A null height
        // throws NullPointerException, so the Profile must have both gender and height set before
        // this call.
        String height = mProfile.getHeight().toString();
        Call<CalculateResponse> call = getClient(urlDomain).create(IOnboardingService.class).sendCalculatingRequest(authToken, weight, weightGoal, unitsSystem, gender, journeyId, birthDate, height);
        if (call != null) {
            call.enqueue(new RequestServiceCallback<>(callback));
        }
    }


    /**
     * Gathers every onboarding answer from the Profile into one multipart request. s_isFree
     * chooses between two endpoints that take the same parameters.
     */
    public static void sendOnboardingRequest(String urlDomain, final IRequestCallback<OnboardingResponse> callback,
                                             String authToken, Profile mProfile, boolean s_isFree) {

        Map<String, RequestBody> params = new HashMap<>();

        // The three helpers write disjoint key sets, so their order does not change the result.
        // Each helper leaves out any value that is absent.
        extractStage1Params(mProfile, params);
        extractStage2Params(mProfile, params);
        extractStage3Params(mProfile, params);

        //deal with all others which are directly configured in Profile instance
        if (mProfile.getmAdditionQuestion() != null) {
            // Each answered question becomes a part keyed by its id, so question 7 with answer 3
            // becomes onboarding_question[7] = "3". If two questions share an id, the later one in
            // the list replaces the earlier one. Questions with a null answer are left out.
            for (AdditionQuestion additionQuestion : mProfile.getmAdditionQuestion()) {
                if (additionQuestion.getAnswer() != null) {
                    // Locale.US keeps %d as ASCII digits, so the key format does not change with
                    // the device language.
                    params.put(String.format(Locale.US, "%s[%d]", "onboarding_question", additionQuestion.getQuestion_id()),
                            RequestBody.create(MediaType.parse("multipart/form-data"), "" + additionQuestion.getAnswer()));
                }
            }
        }

        // Checking for blank paths first keeps null parts out of the list, because
        // getMultipartFromImage returns null for a blank path.
        List<MultipartBody.Part> uploadFiles = new ArrayList<>();
        if(StringUtils.isNotBlank(mProfile.getBefore())) {
            uploadFiles.add(getMultipartFromImage(mProfile.getBefore(), "before"));
        }
        if(StringUtils.isNotBlank(mProfile.getAvatarPath())) {
            uploadFiles.add(getMultipartFromImage(mProfile.getAvatarPath(), "avatar"));
        }
        Call<OnboardingResponse> call;
        // Only the endpoint differs between the two branches; params and uploadFiles are
        // identical.
        if (s_isFree) {
            call = getClient(urlDomain).create(IOnboardingService.class).sendOnboardingFreeRequest(authToken, params, uploadFiles);
        } else {
            call = getClient(urlDomain).create(IOnboardingService.class).sendOnboardingRequest(authToken, params, uploadFiles);
        }

        if (call != null) {
            call.enqueue(new RequestServiceCallback<>(callback));
        }
    }

    /**
     * First onboarding stage. String answers are sent only when not blank, and numeric ids only
     * when not null.
     */
    private static void extractStage1Params(Profile mProfile, Map<String, RequestBody> params) {

        if (StringUtils.isNotBlank(mProfile.getUnitsSystem()))
            params.put("measurement_system", RequestBody.create(MediaType.parse("multipart/form-data"), "" + mProfile.getUnitsSystem()));

        if (mProfile.getJourneyId() != null)
            params.put("journey_id", RequestBody.create(MediaType.parse("multipart/form-data"), "" + mProfile.getJourneyId()));

        if (mProfile.getNutrition_goal_id() != null)
            params.put("nutrition_goal_id", RequestBody.create(MediaType.parse("multipart/form-data"), "" + mProfile.getNutrition_goal_id()));

        if (mProfile.getFitness_goal_id() != null)
            params.put("fitness_goal_id", RequestBody.create(MediaType.parse("multipart/form-data"), "" + mProfile.getFitness_goal_id()));

        // Each single goal string is sent as element [0] of an array-style field, so the server
        // sees a one-item list.
        if (StringUtils.isNotBlank(mProfile.getFitnessGoal()))
        params.put("fitness_goal[0]",
                RequestBody.create(MediaType.parse("multipart/form-data"), mProfile.getFitnessGoal()));

        // Sent as given, with no conversion, whenever it is not blank.
        if (StringUtils.isNotBlank(mProfile.getEnergy_expenditure_goal())){
            params.put("energy_expenditure_goal", RequestBody.create(MediaType.parse("multipart/form-data"), mProfile.getEnergy_expenditure_goal()));
        }

        if (StringUtils.isNotBlank(mProfile.getCareerGoal()))
        params.put("career_goal[0]",
                RequestBody.create(MediaType.parse("multipart/form-data"), mProfile.getCareerGoal()));

        if (StringUtils.isNotBlank(mProfile.getFinancialGoal()))
        params.put("financial_goal[0]",
                RequestBody.create(MediaType.parse("multipart/form-data"), mProfile.getFinancialGoal()));

        if (StringUtils.isNotBlank(mProfile.getRelationshipGoal()))
        params.put("relationship_goal[0]",
                RequestBody.create(MediaType.parse("multipart/form-data"), mProfile.getRelationshipGoal()));
    }


    /**
     * Second onboarding stage: personal details and activity answers. Every numeric field is
     * skipped when null, so 0 is still sent.
     */
    private static void extractStage2Params(Profile mProfile, Map<String, RequestBody> params) {
        if (StringUtils.isNotBlank(mProfile.getBirthDate()))
                params.put("birth_date", RequestBody.create(MediaType.parse("multipart/form-data"), mProfile.getBirthDate()));

        if (StringUtils.isNotBlank(mProfile.getGender()))
                params.put("gender", RequestBody.create(MediaType.parse("multipart/form-data"), mProfile.getGender()));

            // "" + and String.valueOf give the same text for these boxed numbers, so 170 becomes
            // "170" either way.
            if (mProfile.getHeight() != null)
                params.put("height", RequestBody.create(MediaType.parse("multipart/form-data"), "" + mProfile.getHeight()));

        if (mProfile.getWeight() != null)
                params.put("weight", RequestBody.create(MediaType.parse("multipart/form-data"), "" + mProfile.getWeight()));

        if (mProfile.getEnergyLevel() != null)
                params.put("energy_level", RequestBody.create(MediaType.parse("multipart/form-data"), "" + mProfile.getEnergyLevel()));

        if (mProfile.getActivityLevelId() != null)
                params.put("activity_level_id", RequestBody.create(MediaType.parse("multipart/form-data"), "" + mProfile.getActivityLevelId()));

        if (mProfile.getExAmt() != null)
                params.put("exercise_amount", RequestBody.create(MediaType.parse("multipart/form-data"), "" + mProfile.getExAmt()));

            if (mProfile.getExDuration() != null)
                params.put("exercise_duration", RequestBody.create(MediaType.parse("multipart/form-data"), "" + mProfile.getExDuration()));

            if (mProfile.getExIntense() != null)
                params.put("exercise_intense", RequestBody.create(MediaType.parse("multipart/form-data"), "" + mProfile.getExIntense()));

        // Weight goal is sent as a form field here, even though the Gson exclusion strategy in
        // getClient keeps weightGoal from being read back out of responses.
        if (mProfile.getWeightGoal() != null)
                params.put("weight_goal", RequestBody.create(MediaType.parse("multipart/form-data"), "" + mProfile.getWeightGoal()));

        // Diet requirements are sent as the raw string held by the Profile.
        if (StringUtils.isNotBlank(mProfile.getDietRequire()))
                params.put("diet_require", RequestBody.create(MediaType.parse("multipart/form-data"), mProfile.getDietRequire()));

        // The rate and minutes answers use String.valueOf, which gives the same text as the "" +
        // concatenation used above.
        if (mProfile.getRate_health() != null)
            params.put("rate_health", RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(mProfile.getRate_health())));

        if (mProfile.getMin_exercise() != null)
            params.put("min_exercise", RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(mProfile.getMin_exercise())));

        if (mProfile.getMin_sleep() != null)
            params.put("min_sleep", RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(mProfile.getMin_sleep())));

        if (mProfile.getRate_stress() != null)
            params.put("rate_stress", RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(mProfile.getRate_stress())));

        if (mProfile.getMeals_prepared() != null)
            params.put("meals_prepared", RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(mProfile.getMeals_prepared())));
    }

    private static MultipartBody.Part getMultipartFromImage(String strImg, String key) {
        MultipartBody.Part body = null;
        if(StringUtils.isNotBlank(strImg)) {
            File file = new File(strImg);
            // Nothing is read from disk here. OkHttp reads the file when it writes the request, so
            // a missing or unreadable file fails at send time and reaches the callback as
            // onFailure(-1, exception).
            RequestBody fBody = RequestBody.create(MediaType.parse("image/*"), file);
            body = MultipartBody.Part.createFormData(key, file.getName(), fBody);
        }
        return body;
    }

    /**
     * Third onboarding stage: four optional values, each skipped when null.
     */
    private static void extractStage3Params(Profile mProfile, Map<String, RequestBody> params) {
        if (mProfile.getNutrition() != null)
            params.put("nutrition", RequestBody.create(MediaType.parse("multipart/form-data"), "" + mProfile.getNutrition()));

        if (mProfile.getExTraining() != null)
            params.put("exercise_training", RequestBody.create(MediaType.parse("multipart/form-data"), "" + mProfile.getExTraining()));

        if (mProfile.getMindset() != null)
            params.put("mindset", RequestBody.create(MediaType.parse("multipart/form-data"), "" + mProfile.getMindset()));

        if (mProfile.getHabit() != null)
            params.put("habit", RequestBody.create(MediaType.parse("multipart/form-data"), "" + mProfile.getHabit()));
    }

    /**
     * Fetches the meal plan for a given day, or the default plan when no date is given.
     */
    public static void getMealPlan(String urlDomain, final IRequestCallback<MealPlanResponse> callback,
                                   String token, long date) {

        Call<MealPlanResponse> call;
        // A date of zero or less means no date, so date 0 uses the token-only overload. A positive
        // epoch time is sent as the server date string made by
        // ConversionUtils.getUTCDateStringForServer.
        if (date <= 0) {
            call = getClient(urlDomain).create(INutritionistService.class).sendMealPlanRequest(token);
        } else {
            call = getClient(urlDomain).create(INutritionistService.class)
                    .sendMealPlanRequest(token, ConversionUtils.getUTCDateStringForServer(date));
        }

        if (call != null) {
            call.enqueue(new RequestServiceCallback<>(callback));
        }
    }

    /**
     * Returns an unstarted Call. The day is passed through as an Integer, null included, with no
     * checks.
     */
    public static Call<MealPlanResponse> getMealPlanMyDna(String urlDomain, String token, Integer day) {
      return getClient(urlDomain).create(INutritionistService.class).sendMealPlanRequestMyDna(token, day);
    }

    public static void updateMealPlanIndex(String urlDomain, final IRequestCallback<RefreshRecipeResponse> callback,
                                           String token, int weekId, int dayId, String meal, int mealIndex) {
        // Swaps the recipe at one slot of the plan. All four values go as strings, so week 1, day
        // 3, meal "lunch", index 2 send week_id "1", day_id "3", meal "lunch", meal_index "2". A
        // null meal is still put into the map.
        Map<String, String> params = new HashMap<>();
        params.put("meal", meal);
        params.put("meal_index", mealIndex + "");
        params.put("week_id", weekId + "");
        params.put("day_id", dayId + "");

        Call<RefreshRecipeResponse> call = getClient(urlDomain).create(INutritionistService.class).sendUpdateMealPlanIndexRequest(token, params);
        if (call != null) {
            call.enqueue(new RequestServiceCallback<>(callback));
        }
    }

    public static void sendUpdateRecipeFavourite(String urlDomain, final IRequestCallback<Void> callback,
                                                 String token, String slug) {

        // Flips the favourite state of the recipe identified by slug. The reply has no body, so
        // onResponse gets null.
        Call<Void> call = getClient(urlDomain).create(INutritionistService.class).sendUpdateRecipeFavouriteRequest(token, slug);
        if (call != null) {
            call.enqueue(new RequestServiceCallback<>(callback));
        }
    }

    public static void getRecipeFavouritesList(String urlDomain, final IRequestCallback<RecipeFavouritesListResponse> callback,
                                               String token) {

        // Lists the recipes the token's user has marked as favourites.
        Call<RecipeFavouritesListResponse> call = getClient(urlDomain).create(INutritionistService.class).sendRecipeFavouritesListRequest(token);
        if (call != null) {
            call.enqueue(new RequestServiceCallback<>(callback));
        }
    }

    public static void getRecipeDetails(String urlDomain, final IRequestCallback<RecipeDetails> callback,
                                        String token, String slug) {

        // Fetches full details for a single recipe by slug.
        Call<RecipeDetails> call = getClient(urlDomain).create(INutritionistService.class).sendRecipeDetailsRequest(token, slug);
        if (call != null) {
            call.enqueue(new RequestServiceCallback<>(callback));
        }
    }

    public static void addRecipeToShoppingList(String urlDomain, final IRequestCallback<Void> callback,
                                               String token, String slug) {
        // The slug is the only field, carried in a plain string map rather than multipart parts.
        Map<String, String> params = new HashMap<>();
        params.put("slug", slug);

        Call<Void> call = getClient(urlDomain).create(INutritionistService.class).sendAddRecipeToShoppingListRequest(token, params);
        if (call != null) {
            call.enqueue(new RequestServiceCallback<>(callback));
        }
    }


    public static void getAdditionQuestions(String urlDomain, final IRequestCallback<AdditionQuestionResponse> callback,
                                            String token) {

        // Fetches the extra onboarding questions whose answers sendOnboardingRequest later sends
        // as onboarding_question[id].
        Call<AdditionQuestionResponse> call = getClient(urlDomain).create(IOnboardingService.class).getAdditionQuestion(token);
        if (call != null) {
            call.enqueue(new RequestServiceCallback<>(callback));
        }
    }

    public static void addShoppingListItem(String urlDomain, final IRequestCallback<AddShoppingListItemResponse> callback,
                                           String token, ShoppingListItem item) {
        // Passes the ShoppingListItem object to the service unchanged; how it is encoded depends
        // on IShoppingService's declaration of that parameter.
        Call<AddShoppingListItemResponse> call = getClient(urlDomain).create(INutritionistService.class).sendAddShoppingItemRequest(token, item);
        if (call != null) {
            call.enqueue(new RequestServiceCallback<>(callback));
        }
    }

    public static void getShoppingList(String urlDomain, final IRequestCallback<ShoppingListResponse> callback,
                                       String token) {
        // Fetches the whole shopping list for the token's user.
        Call<ShoppingListResponse> call = getClient(urlDomain).create(INutritionistService.class).sendShoppingListRequest(token);
        if (call != null) {
            call.enqueue(new RequestServiceCallback<>(callback));
        }
    }

    public static void deleteShoppingListItem(String urlDomain, final IRequestCallback<Void> callback,
                                              String token, int itemId) {
        // Removes one item by its numeric id.
        Call<Void> call = getClient(urlDomain).create(INutritionistService.class).sendDeleteShoppingItemRequest(token, itemId);
        if (call != null) {
            call.enqueue(new RequestServiceCallback<>(callback));
        }
    }

    public static void sendDeleteAllShoppingItemRequest(String urlDomain, final IRequestCallback<Void> callback, String token, String type) {
        // The type value decides which items are cleared. It is sent as it is, null included.
        Map<String, String> param = new HashMap<>();
        param.put("type", type);

        Call<Void> call = getClient(urlDomain).create(INutritionistService.class).sendDeleteAllShoppingItemRequest(token, param);
        if (call != null) {
            call.enqueue(new RequestServiceCallback<>(callback));
        }
    }

    public static void updateShoppingListItem(String urlDomain, final IRequestCallback<Void> callback,
                                              String token, ShoppingListItem item) {

        // The checked flag goes out as an int, 1 for checked and 0 for unchecked, alongside the
        // item's id and content. A null item throws NullPointerException before any request.
        Call<Void> call = getClient(urlDomain).create(INutritionistService.class).sendUpdateShoppingItemRequest
                (token, item.getId(), item.getContent(), item.isChecked() ? 1 : 0);
        if (call != null) {
            call.enqueue(new RequestServiceCallback<>(callback));
        }
    }

    /**
     * MyMeals
     */
    public static void getMyoMeals(String urlDomain, final IRequestCallback<MyoMealListResponse> callback, String token) {
        // Callback form of the meal list fetch. The overload below returns the same call
        // unstarted.
        Call<MyoMealListResponse> call = getClient(urlDomain).create(INutritionistService.class).sendMyoMealListRequest(token);
        if (call != null) {
            call.enqueue(new RequestServiceCallback<>(callback));
        }
    }
    
    /**
     * Same service call as the callback form, returned unstarted so the caller can execute it
     * directly.
     */
    public static Call<MyoMealListResponse> getMyoMeals(String urlDomain, String token){
        return getClient(urlDomain).create(INutritionistService.class).sendMyoMealListRequest(token);
    }

    /**
     * Receive Myo Options
     */
    public static void getMyoOptions(String urlDomain, final IRequestCallback<MyoOptionsResponse> callback, String token, int mealId) {
        // Fetches the options for the meal with this id.
        Call<MyoOptionsResponse> call = getClient(urlDomain).create(INutritionistService.class).sendMyoOptionsRequest(token, mealId);
        if (call != null) {
            call.enqueue(new RequestServiceCallback<>(callback));
        }
    }

    /**
     * Writes an id only when it is zero or more, so a negative value means "not chosen" and the
     * key is left out. Zero counts as a real id. The value stays a boxed Integer in the Object
     * map.
     */
    private static void addNutritionIdToMap(Map<String, Object> params, String key, int itemId) {
        if (itemId >= 0) {
            params.put(key, itemId);
        }
    }

    /**
     * Save Myo Items To Favourites
     */
    public static void saveMyoToFavourites(String urlDomain, final IRequestCallback<Void> callback, String token,
                                           String name, String meal,
                                           int protein, int carb, int vegetable, int fat) {
        // name and meal are always put, even when null. With protein 5, carb -1, vegetable 0 and
        // fat 2, the map gets protein_id 5, fat_id 2 and veg_id 0, but no carb_id.
        Map<String, Object> params = new HashMap<>();
        params.put("name", name);
        params.put("meal", meal);
        addNutritionIdToMap(params, "protein_id", protein);
        addNutritionIdToMap(params, "carb_id", carb);
        addNutritionIdToMap(params, "fat_id", fat);
        // The vegetable argument is stored under the key veg_id.
        addNutritionIdToMap(params, "veg_id", vegetable);

        Call<Void> call = getClient(urlDomain).create(INutritionistService.class).sendAddMyoToFavouriteRequest(token, params);
        if (call != null) {
            call.enqueue(new RequestServiceCallback<>(callback));
        }
    }

    /**
     * Save Myo Items To Shopping List
     */
    public static void saveMyoToShoppingList(String urlDomain, final IRequestCallback<Void> callback, String token,
                                             int protein, int carb, int vegetable, int fat) {
        // Same id filtering as saveMyoToFavourites, but without name or meal.
        HashMap<String, Object> params = new HashMap<>();
        addNutritionIdToMap(params, "protein_id", protein);
        addNutritionIdToMap(params, "carb_id", carb);
        addNutritionIdToMap(params, "fat_id", fat);
        addNutritionIdToMap(params, "veg_id", vegetable);

        Call<Void> call = getClient(urlDomain).create(INutritionistService.class).sendAddMyoToShoppingListRequest(token, params);
        if (call != null) {
            call.enqueue(new RequestServiceCallback<>(callback));
        }
    }

    /**
     * Get Myo Favourites List
     */
    public static void getMyoFavourites(String urlDomain, final IRequestCallback<MyoFavouritesResponse> callback, String token) {
        // Lists the token's saved meal favourites.
        Call<MyoFavouritesResponse> call = getClient(urlDomain).create(INutritionistService.class).sendMyoFavouritesListRequest(token);
        if (call != null) {
            call.enqueue(new RequestServiceCallback<>(callback));
        }
    }

    /**
     * Get Myo Favourites Details
     */
    public static void getMyoFavouriteDetails(String urlDomain, final IRequestCallback<MyoFavouriteDetailsResponse> callback, String token, int favouriteId) {
        // Fetches one saved favourite by its id.
        Call<MyoFavouriteDetailsResponse> call = getClient(urlDomain).create(INutritionistService.class).sendMyoFavouriteDetailsRequest(token, favouriteId);
        if (call != null) {
            call.enqueue(new RequestServiceCallback<>(callback));
        }
    }

    /**
     * Delete Myo Favourite
     */
    public static void deleteMyoFavourite(String urlDomain, final IRequestCallback<Void> callback, String token, int favouriteId) {
        // Deletes a favourite by id. The reply body is empty.
        Call<Void> call = getClient(urlDomain).create(INutritionistService.class).sendDeleteMyoFavouriteRequest(token, favouriteId);
        if (call != null) {
            call.enqueue(new RequestServiceCallback<>(callback));
        }
    }

    /**
     * Get all myDna work
     * @param urlDomain
     * @param token
     */
    public static Call<DnaResponseWorkout> getDnaWorkouts(String urlDomain, String token) {
      // Returns an unstarted Call to the workouts endpoint on ITrainerService, with a
      // DnaResponseWorkout body type.
      return  getClient(urlDomain).create(ITrainerService.class).sendWorkoutsRequest(token);
    }


    /**
     * Get all program text
     * @param urlDomain
     * @param token
     */
    public static Call<DnaResponseProgramText> getProgramText(String urlDomain, String token) {
        // Served by IUserService rather than ITrainerService, although it returns a Dna-typed
        // response.
        return  getClient(urlDomain).create(IUserService.class).getProgramText(token);
    }

    /**
     * Set workout favorite
     * @param urlDomain
     * @param token
     */
    public static Call<DnaResSetWorkoutFavourite> setDnaFavoritetWorkou(String urlDomain, String token, String wId) {
        // Returns an unstarted Call; the workout id is passed as a string.
        return  getClient(urlDomain).create(ITrainerService.class).sendDnaFavouriteWorkoutRequest(token, wId);
    }

    /**
     * Complete workout
     * @param urlDomain
     * @param token
     */
    public static Call<DnaResSetWorkoutComplete> setDnaCompleteWorkout(String urlDomain, String token, String wId) {
        // Marks the workout as complete once the caller runs the returned Call.
        return  getClient(urlDomain).create(ITrainerService.class).sendDnaCompleteWorkoutRequest(token, wId);
    }

    /**
     * Workouts of the day that date falls on, sent as yyyy-MM-dd by
     * ConversionUtils.getUTCDateStringForServer.
     */
    public static void getWorkouts(String urlDomain, final IRequestCallback<WorkoutsResponse> callback,
                                   String token, long date) {
        // A null-free long is converted on every call, so, unlike getMealPlan, a date of 0 is
        // still sent as a real day and does not fall back to a dateless request.
        Call<WorkoutsResponse> call = getClient(urlDomain).create(ITrainerService.class)
                .sendDailyWorkoutsRequest(token, ConversionUtils.getUTCDateStringForServer(date));
        if (call != null) {
            call.enqueue(new RequestServiceCallback<>(callback));
        }
    }

    /**
     * Get all favorite workout
     * @param urlDomain
     * @param callback
     * @param token
     */
    public static void getAllFavouritesWorkout(String urlDomain, final IRequestCallback<FavouriteWorkoutsResponse> callback, String token) {

        // Lists every workout the token's user has marked as a favourite.
        Call<FavouriteWorkoutsResponse> call = getClient(urlDomain).create(ITrainerService.class).sendAllFavoriteWorkoutRequest(token);
        if (call != null) {
            call.enqueue(new RequestServiceCallback<>(callback));
        }
    }

    public static void getWorkoutFreeVersion(String urlDomain, final IRequestCallback<TrainerWorkoutFreeVersionResponse> callback, String token) {

        // Loads the workout list for the free tier of the service.
        Call<TrainerWorkoutFreeVersionResponse> call = getClient(urlDomain).create(ITrainerService.class).sendGetWorkoutFreeRequest(token);
        if (call != null) {
            call.enqueue(new RequestServiceCallback<>(callback));
        }
    }

    /**
     * Returns an unstarted Call for the guru pathways.
     */
    public static Call<DnaGuruPathway> getGuruPathways(String urlDomain, String token) {
        return getClient(urlDomain).create(IGuruService.class).getGuruPathWays(token);
    }

    public static void getSchedulerClass(String urlDomain, final IRequestCallback<TrainerSchedulerClassResponse> callback,
                                   String token, String level_id, String after_now) {

        // level_id and after_now are passed as raw strings, so the caller must format them as the
        // endpoint expects.
        Call<TrainerSchedulerClassResponse> call = getClient(urlDomain).create(ITrainerService.class).sendSchedulerClassRequest(token, level_id, after_now);
        if (call != null) {
            call.enqueue(new RequestServiceCallback<>(callback));
        }
    }

    public static void searchWorkoutFreeVersion(String urlDomain, final IRequestCallback<TrainerWorkoutFreeVersionResponse> callback, String token, String searchString) {

        // Searches the free-version workouts by the given text.
        Call<TrainerWorkoutFreeVersionResponse> call = getClient(urlDomain).create(ITrainerService.class).sendSearchWorkoutFreeRequest(token, searchString);
        if (call != null) {
            call.enqueue(new RequestServiceCallback<>(callback));
        }
    }

    public static void searchWorkoutFreeVersionSnap(String urlDomain, final IRequestCallback<TrainerWorkoutFreeVersionResponse> callback, String token, String searchString, String snapImage) {

        // Like searchWorkoutFreeVersion, but also forwards snapImage as a string; no file part is
        // built here.
        Call<TrainerWorkoutFreeVersionResponse> call = getClient(urlDomain).create(ITrainerService.class).sendSearchWorkoutFreeRequestForSnap(token, searchString, snapImage);
        if (call != null) {
            call.enqueue(new RequestServiceCallback<>(callback));
        }
    }

    public static void setWorkoutFavourite(String urlDomain, final IRequestCallback<TrainerSetFavouriteResponse> callback, String token, String workoutId) {
        // Marks the workout as a favourite and returns the reply as TrainerSetFavouriteResponse.
        Call<TrainerSetFavouriteResponse> call = getClient(urlDomain).create(ITrainerService.class).sendFavouriteWorkoutRequest(token, workoutId);
        if (call != null) {
            call.enqueue(new RequestServiceCallback<>(callback));
        }
    }

    public static void getWorkoutDetails(String urlDomain, final IRequestCallback<WorkoutDetailsResponse> callback, String token, String workoutId) {
        // Fetches full details for one workout by id.
        Call<WorkoutDetailsResponse> call = getClient(urlDomain).create(ITrainerService.class).sendWorkoutDetailsRequest(token, workoutId);
        if (call != null) {
            call.enqueue(new RequestServiceCallback<>(callback));
        }
    }

    public static void getExerciseDetails(String urlDomain, final IRequestCallback<ExerciseDetailsResponse> callback, String token, String workoutId, String exerciseId) {
        // Needs both ids, because exercises are looked up inside a given workout.
        Call<ExerciseDetailsResponse> call = getClient(urlDomain).create(ITrainerService.class).sendExerciseDetailsRequest(token, workoutId, exerciseId);
        if (call != null) {
            call.enqueue(new RequestServiceCallback<>(callback));
        }
    }

    public static void requestBookingClassResponse(String urlDomain, final IRequestCallback<TrainerBookResponse> callback, String token, String jobId, String status) {
        // Books, or changes the booking state of, a class job. The status string is passed through
        // as it is.
        Call<TrainerBookResponse> call = getClient(urlDomain).create(ITrainerService.class).sendBookingClassRequest(token, jobId, status);
        if (call != null) {
            call.enqueue(new RequestServiceCallback<>(callback));
        }
    }

    public static void requestCancelBookingClassResponse(String urlDomain, final IRequestCallback<TrainerCancelBookingResponse> callback, String token, String bookingId) {
        // Cancels by booking id, not by the job id used for booking.
        Call<TrainerCancelBookingResponse> call = getClient(urlDomain).create(ITrainerService.class).sendCancelBookingClassRequest(token, bookingId);
        if (call != null) {
            call.enqueue(new RequestServiceCallback<>(callback));
        }
    }

    public static void requestMySchedulerResponse(String urlDomain, final IRequestCallback<TrainerClientSchedulerResponse> callback, String token) {
        // Fetches the classes this user has booked.
        Call<TrainerClientSchedulerResponse> call = getClient(urlDomain).create(ITrainerService.class).sendGetMySchedulerRequest(token);
        if (call != null) {
            call.enqueue(new RequestServiceCallback<>(callback));
        }
    }

    /**
     * Returns an unstarted Call for the diary, with no response filtering.
     */
    public static Call<Diary> getDiary(String urlDomain, String token) {
      return  getClient(urlDomain).create(IDiaryService.class).sendDiaryRequest(token);

    }

    /**
     * Callback form of the diary fetch; it shares the same service method.
     */
    public static void getDiary(String urlDomain, final IRequestCallback<Diary> callback, String token) {
        Call<Diary> call = getClient(urlDomain).create(IDiaryService.class).sendDiaryRequest(token);
        if (call != null) {
            call.enqueue(new RequestServiceCallback<>(callback));
        }
    }

    public static void postSearchRecipeLibary(String urlDomain, final IRequestCallback<RecipeFavouritesListResponse> callback,
                                              String token, String mealName, List<String> dietInfo, String sortBy, String paged,
                                              String searchMeal) {
        // mealName must be non-null, since it goes straight into a request body.
        Map<String, RequestBody> params = new HashMap<>();
        params.put("meal", RequestBody.create(MediaType.parse("multipart/form-data"), mealName));

        // Diet filters become indexed parts in list order, so ["vegan", "nut free"] gives
        // dietInfo[0] = "vegan" and dietInfo[1] = "nut free". A null list throws
        // NullPointerException, while an empty list adds nothing.
        for (int i = 0, length = dietInfo.size(); i < length; i++) {
            params.put("dietInfo[" + i + "]", RequestBody.create(MediaType.parse("multipart/form-data"), dietInfo.get(i)));
        }

        // Add search meal instead of all meals, when user use search function
        if (searchMeal != null && !searchMeal.trim().equals("")) {
            params.put("search_meal", RequestBody.create(MediaType.parse("multipart/form-data"), searchMeal));
        }

        // sortBy and paged are accepted but not put into params, so they never reach the request.
        Call<RecipeFavouritesListResponse> call = getClient(urlDomain).create(INutritionistService.class).postSearchRecipeLibrary(token, params);
        if (call != null) {
            call.enqueue(new RequestServiceCallback<>(callback));
        }
    }

    /**
     * Builds exactly the same parameters as the callback form above but returns the Call
     * unstarted. Any change to the fields needs making in both methods.
     */
    public static Call<RecipeFavouritesListResponse> postSearchRecipeLibary(String urlDomain,
                                              String token, String mealName, List<String> dietInfo, String sortBy, String paged,
                                              String searchMeal) {
        Map<String, RequestBody> params = new HashMap<>();
        params.put("meal", RequestBody.create(MediaType.parse("multipart/form-data"), mealName));

        for (int i = 0, length = dietInfo.size(); i < length; i++) {
            params.put("dietInfo[" + i + "]", RequestBody.create(MediaType.parse("multipart/form-data"), dietInfo.get(i)));
        }

        // Add search meal instead of all meals, when user use search function
        if (searchMeal != null && !searchMeal.trim().equals("")) {
            params.put("search_meal", RequestBody.create(MediaType.parse("multipart/form-data"), searchMeal));
        }

        return  getClient(urlDomain).create(INutritionistService.class).postSearchRecipeLibrary(token, params);
    }

    public static void inputDiaryProgress(String urlDomain, final IRequestCallback<Void> callback,
                                          String token, int weekId, Integer dayId,
                                          String status, List<String> fieldTitles, List<String> fieldValues) {
        Map<String, RequestBody> params = new HashMap<>();
        // Pairs are sent only up to the shorter list's length. With three titles and two values,
        // only indices 0 and 1 are sent and the third title is dropped.
        int n = fieldTitles.size() > fieldValues.size() ? fieldValues.size() : fieldTitles.size();
        for (int i = 0; i < n; i++) {
            params.put("field_title[" + i + "]", RequestBody.create(MediaType.parse("multipart/form-data"), fieldTitles.get(i)));
            params.put("field_value[" + i + "]", RequestBody.create(MediaType.parse("multipart/form-data"), fieldValues.get(i)));
        }

        // status and week_id are always sent, and day_id only when it is non-null. A null status
        // throws NullPointerException here.
        params.put("status", RequestBody.create(MediaType.parse("multipart/form-data"), status));
        params.put("week_id", RequestBody.create(MediaType.parse("multipart/form-data"), "" + weekId));

        if (dayId != null) {
            params.put("day_id", RequestBody.create(MediaType.parse("multipart/form-data"), "" + dayId));
        }

        Call<Void> call = getClient(urlDomain).create(IDiaryService.class).sendDiaryProgressInputs(token, params);
        if (call != null) {
            call.enqueue(new RequestServiceCallback<>(callback));
        }
    }

    public static void sendDiaryPhoto(String urlDomain, final IRequestCallback<AddPictureResponse> callback,
                                      String token, String filePath) {
        // The single photo part is named photos[0], so each call uploads one file. A blank path
        // gives a null part.
        MultipartBody.Part params = getMultipartFromImage(filePath, "photos[0]");

        Call<AddPictureResponse> call = getClient(urlDomain).create(IDiaryService.class).sendDiaryPhoto(token, params);
        if (call != null) {
            call.enqueue(new RequestServiceCallback<>(callback));
        }
    }

    public static void deleteDiaryPhoto(String urlDomain, final IRequestCallback<Void> callback,
                                        String token, String url) {
        Map<String, RequestBody> params = new HashMap<>();
        // The photo to delete is named by its URL, sent as a text part.
        params.put("url", RequestBody.create(MediaType.parse("multipart/form-data"), url));

        Call<Void> call = getClient(urlDomain).create(IDiaryService.class).deleteDiaryPhoto(token, params);
        if (call != null) {
            call.enqueue(new RequestServiceCallback<>(callback));
        }
    }

    public static void getBeginningInfo(String urlDomain, final IRequestCallback<BeginningInfoResponse> callback,
                                        String token) {
        // Loads the stored body measurements and before photo.
        Call<BeginningInfoResponse> call = getClient(urlDomain).create(IAccountService.class).getBeginningInfo(token);
        if (call != null) {
            call.enqueue(new RequestServiceCallback<>(callback));
        }
    }

    /**
     * Sends a measurement only when it is greater than zero, so 0 or a negative number means "not
     * entered". This differs from addNutritionIdToMap, which keeps 0.
     */
    private static void addBeginningParameterToMap(Map<String, RequestBody> params, String key, int value) {
        if (value > 0) {
            params.put(key, RequestBody.create(MediaType.parse("multipart/form-data"), "" + value));
        }
    }

    public static void updateBeginningInfo(String urlDomain, final IRequestCallback<Void> callback,
                                           String token, BeginningInfo mBeginningInfo) {
        Map<String, RequestBody> params = new HashMap<>();
        // With chest 95, arm 0 and waist 80, only chest and waist are sent.
        addBeginningParameterToMap(params, "chest", mBeginningInfo.getChest());
        addBeginningParameterToMap(params, "arm", mBeginningInfo.getArm());
        addBeginningParameterToMap(params, "thigh", mBeginningInfo.getThigh());
        addBeginningParameterToMap(params, "waist", mBeginningInfo.getWaist());
        addBeginningParameterToMap(params, "hips", mBeginningInfo.getHips());

        // A blank before-photo path gives a null part, which is passed to postBeginningInfo as it
        // is.
        MultipartBody.Part body = getMultipartFromImage(mBeginningInfo.getBefore(), "before");

        Call<Void> call = getClient(urlDomain).create(IAccountService.class).postBeginningInfo(token, params, body);
        if (call != null) {
            call.enqueue(new RequestServiceCallback<>(callback));
        }
    }


    public static void getMotivationalGoals(String urlDomain, final IRequestCallback<MotivationalGoalsResponse> callback,
                                            String token) {
        // Loads the stored motivational goals.
        Call<MotivationalGoalsResponse> call = getClient(urlDomain).create(IAccountService.class).getMotivationalGoals(token);
        if (call != null) {
            call.enqueue(new RequestServiceCallback<>(callback));
        }
    }

    public static void getRecipeFilters(String urlDomain, final IRequestCallback<GetFilterResponse> callback,
                                           String token) {
        // Fetches the filter choices used in recipe search.
        Call<GetFilterResponse> call = getClient(urlDomain).create(INutritionistService.class).getRecipeFilters(token);
        if (call != null) {
            call.enqueue(new RequestServiceCallback<>(callback));
        }
    }

    public static void sendMotivationalGoals(String urlDomain, final IRequestCallback<Void> callback,
                                             String token, String fitnessGoal, String careerGoal, String financialGoal,
                                             String relationshipGoal, Integer weightGoal) {
        Map<String, RequestBody> params = new HashMap<>();

        // Only null is left out here. Unlike extractStage1Params, an empty or blank goal string is
        // sent as a part, which lets a caller clear a goal.
        if (fitnessGoal != null)
            params.put("fitness_goal[0]", RequestBody.create(MediaType.parse("multipart/form-data"), fitnessGoal));

        if (careerGoal != null)
            params.put("career_goal[0]", RequestBody.create(MediaType.parse("multipart/form-data"), careerGoal));

        if (financialGoal != null)
            params.put("financial_goal[0]", RequestBody.create(MediaType.parse("multipart/form-data"), financialGoal));

        if (relationshipGoal != null)
            params.put("relationship_goal[0]", RequestBody.create(MediaType.parse("multipart/form-data"), relationshipGoal));

        // weightGoal is boxed, so null leaves it out while 0 is sent as "0".
        if (weightGoal != null)
            params.put("weight_goal", RequestBody.create(MediaType.parse("multipart/form-data"), "" + weightGoal));

        Call<Void> call = getClient(urlDomain).create(IAccountService.class).postMotivationalGoals(token, params);
        if (call != null) {
            call.enqueue(new RequestServiceCallback<>(callback));
        }
    }

    public static void getAccountBasics(String urlDomain, final IRequestCallback<AccountBasicResponse> callback,
                                        String token) {
        // Loads the account details, name, email, phone and so on, for the token's user.
        Call<AccountBasicResponse> call = getClient(urlDomain).create(IAccountService.class).getAccountBasics(token);
        if (call != null) {
            call.enqueue(new RequestServiceCallback<>(callback));
        }
    }

    public static void updateAccountBasics(String urlDomain, final IRequestCallback<UpdateAccountBasicsResponse> callback,
                                           String token, AccountBasics mAccountBasics) {
        Map<String, RequestBody> params = new HashMap<>();
        // These five fields are always sent, so none of their getters may return null or the body
        // creation throws before the request.
        params.put("first_name", RequestBody.create(MediaType.parse("multipart/form-data"), mAccountBasics.getFirstName()));
        params.put("last_name", RequestBody.create(MediaType.parse("multipart/form-data"), mAccountBasics.getLastName()));
        params.put("email", RequestBody.create(MediaType.parse("multipart/form-data"), mAccountBasics.getEmail()));
        params.put("phone", RequestBody.create(MediaType.parse("multipart/form-data"), mAccountBasics.getPhone()));
        params.put("username", RequestBody.create(MediaType.parse("multipart/form-data"), mAccountBasics.getUserName()));

        // Country code and country name go as a pair, and only when both are non-blank. If either
        // is missing, neither is sent.
        if(StringUtils.isNotBlank(mAccountBasics.getCountry()) && StringUtils.isNotBlank(mAccountBasics.getCountryName())) {
            params.put("pay_country", RequestBody.create(MediaType.parse("multipart/form-data"), mAccountBasics.getCountry()));
            params.put("country_name", RequestBody.create(MediaType.parse("multipart/form-data"), mAccountBasics.getCountryName()));
        }

        // A blank password is left out so the stored password is kept.
        if (StringUtils.isNotBlank(mAccountBasics.getPassword()))
            params.put("password", RequestBody.create(MediaType.parse("multipart/form-data"), mAccountBasics.getPassword()));

        MultipartBody.Part body = null;
        // Builds the avatar part inline, as getMultipartFromImage would with the key "avatar".
        // body stays null when no avatar path is set.
        if (StringUtils.isNotBlank(mAccountBasics.getAvatar())) {
            File file = new File(mAccountBasics.getAvatar());
            RequestBody fBody = RequestBody.create(MediaType.parse("image/*"), file);
            body = MultipartBody.Part.createFormData("avatar", file.getName(), fBody);
        }

        Call<UpdateAccountBasicsResponse> call = getClient(urlDomain).create(IAccountService.class).postAccountBasics(token, params, body);
        if (call != null) {
            call.enqueue(new RequestServiceCallback<>(callback));
        }
    }

    public static void getBillingAddress(String urlDomain, final IRequestCallback<BillingAddressResponse> callback,
                                         String token) {
        // Loads the stored billing address.
        Call<BillingAddressResponse> call = getClient(urlDomain).create(IAccountService.class).getBillingAddress(token);
        if (call != null) {
            call.enqueue(new RequestServiceCallback<>(callback));
        }
    }

    public static void sendBillingAddress(String urlDomain, final IRequestCallback<Void> callback,
                                          String token, BillingAddress mBillingAddress) {
        Map<String, RequestBody> params = new HashMap<>();
        // All nine address fields are sent every time, so each getter must return non-null; an
        // empty street_2 still goes out as an empty part.
        params.put("first_name", RequestBody.create(MediaType.parse("multipart/form-data"), mBillingAddress.getFirstName()));
        params.put("last_name", RequestBody.create(MediaType.parse("multipart/form-data"), mBillingAddress.getLastName()));
        params.put("street_1", RequestBody.create(MediaType.parse("multipart/form-data"), mBillingAddress.getStreet1()));
        params.put("street_2", RequestBody.create(MediaType.parse("multipart/form-data"), mBillingAddress.getStreet2()));
        params.put("city", RequestBody.create(MediaType.parse("multipart/form-data"), mBillingAddress.getCity()));
        params.put("region", RequestBody.create(MediaType.parse("multipart/form-data"), mBillingAddress.getRegion()));
        params.put("country", RequestBody.create(MediaType.parse("multipart/form-data"), mBillingAddress.getCountry()));
        params.put("postcode", RequestBody.create(MediaType.parse("multipart/form-data"), mBillingAddress.getPostcode()));
        params.put("phone", RequestBody.create(MediaType.parse("multipart/form-data"), mBillingAddress.getPhone()));

        Call<Void> call = getClient(urlDomain).create(IAccountService.class).postBillingAddress(token, params);
        if (call != null) {
            call.enqueue(new RequestServiceCallback<>(callback));
        }
    }

    public static void getOrderHistory(String urlDomain, final IRequestCallback<OrderHistoryResponse> callback,
                                       String token) {
        // Lists past orders for the token's user.
        Call<OrderHistoryResponse> call = getClient(urlDomain).create(IAccountService.class).getOrderHistory(token);
        if (call != null) {
            call.enqueue(new RequestServiceCallback<>(callback));
        }
    }

    public static void postRefreshToken(String urlDomain, final IRequestCallback<RefreshTokenResponse> callback,
                                        String token,
                                        String device) {
        // Exchanges the current token for a new one. The device string is sent with it.
        Call<RefreshTokenResponse> call = getClient(urlDomain).create(IAccountService.class).postRefreshToken(token, device);
        if (call != null) {
            call.enqueue(new RequestServiceCallback<>(callback));
        }
    }

    public static void getOrderDetails(String urlDomain, final IRequestCallback<OrderDetailsResponse> callback,
                                       String token, int orderId) {
        // Fetches one order by its numeric id. The body is read through the converter that does
        // not fill OrderDetails.status.
        Call<OrderDetailsResponse> call = getClient(urlDomain).create(IAccountService.class).getOrderDetails(token, orderId);
        if (call != null) {
            call.enqueue(new RequestServiceCallback<>(callback));
        }
    }

    public static void sendCancelSubscription(String urlDomain, final IRequestCallback<Void> callback,
                                              String token) {
        // Cancels the subscription. The reply has no body, so onResponse gets null.
        Call<Void> call = getClient(urlDomain).create(IAccountService.class).postCancelSubscription(token);
        if (call != null) {
            call.enqueue(new RequestServiceCallback<>(callback));
        }
    }

    public static void sendToggleGuruArticleStatus(String urlDomain, final IRequestCallback<Void> callback, String token, String slug,
                                                   int status) {
        // The service takes the slug and status before the token, the reverse of this method's
        // parameter order.
        Call<Void> call = getClient(urlDomain).create(IGuruService.class).updateGuruTask(slug, status, token);
        if (call != null) {
            call.enqueue(new RequestServiceCallback<>(callback));
        }
    }

    public static void getChannels(String urlDomain, final IRequestCallback<ChannelsResponse> callback, String token) {
        // Lists the forum channels.
        Call<ChannelsResponse> call = getClient(urlDomain).create(IForumService.class).getChannels(token);
        if (call != null) {
            call.enqueue(new RequestServiceCallback<>(callback));
        }
    }

    public static void getChannelThreads(String urlDomain, final IRequestCallback<ChannelThreadsResponse> callback, String token, String channelId) {
        // Lists the threads in one channel.
        Call<ChannelThreadsResponse> call = getClient(urlDomain).create(IForumService.class).getChannelThreads(token, channelId);
        if (call != null) {
            call.enqueue(new RequestServiceCallback<>(callback));
        }
    }

    public static void createNewPost(String urlDomain, final IRequestCallback<Void> callback, String token, String channelId,
                                     String title, String body, List<String> images) {

        // title and body are always sent, so both must be non-null.
        Map<String, RequestBody> params = new HashMap<>();
        params.put("title", RequestBody.create(MediaType.parse("multipart/form-data"), title));
        params.put("body", RequestBody.create(MediaType.parse("multipart/form-data"), body));

        // uploadFiles stays null when there are no images, so the service gets null rather than an
        // empty list.
        List<MultipartBody.Part> uploadFiles = null;
        if(images!=null && images.size() > 0) {
            uploadFiles = new ArrayList<>();
            for(int i = 0; i < images.size(); i++) {
                // Images are named by position, images[0], images[1] and so on. A blank path in
                // the list adds a null entry.
                uploadFiles.add(getMultipartFromImage(images.get(i), String.format(Locale.US, "%s[%d]", "images", i)));
            }
        }

        Call<Void> call = getClient(urlDomain).create(IForumService.class).postChannelThread(token, channelId, params, uploadFiles);
        if (call != null) {
            call.enqueue(new RequestServiceCallback<>(callback));
        }
    }

    public static void getThreadPosts(String urlDomain, final IRequestCallback<ThreadPostsResponse> callback, String token, String threadId, int page) {
        // page is passed as an int and selects which page of posts to fetch.
        Call<ThreadPostsResponse> call = getClient(urlDomain).create(IForumService.class).getThreadPosts(token, threadId, page);
        if (call != null) {
            call.enqueue(new RequestServiceCallback<>(callback));
        }
    }

    public static void postReply(String urlDomain, final IRequestCallback<Void> callback, String token, int threadId, String body,
                                 List<String> images) {
        Map<String, RequestBody> params = new HashMap<>();
        // The thread id goes to the service as an int; the reply text is the only text part.
        params.put("body", RequestBody.create(MediaType.parse("multipart/form-data"), body));

        List<MultipartBody.Part> uploadFiles = null;
        if(images!=null && images.size() > 0) {
            uploadFiles = new ArrayList<>();
            for(int i = 0; i < images.size(); i++) {
                // Uses the same positional images[i] naming and null-list rule as createNewPost.
                uploadFiles.add(getMultipartFromImage(images.get(i), String.format(Locale.US, "%s[%d]", "images", i)));
            }
        }

        Call<Void> call = getClient(urlDomain).create(IForumService.class).postReply(token, threadId, params, uploadFiles);
        if (call != null) {
            call.enqueue(new RequestServiceCallback<>(callback));
        }
    }

    public static void findThreads(String urlDomain, final IRequestCallback<ChannelThreadsResponse> callback, String token, String query) {
        // Searches threads by the query text.
        Call<ChannelThreadsResponse> call = getClient(urlDomain).create(IForumService.class).findThreads(token, query);
        if (call != null) {
            call.enqueue(new RequestServiceCallback<>(callback));
        }
    }

    public static void requestGenerateMorphIgnoreResponse(String urlDomain, String token) {
        // Fire-and-forget: a null callback makes RequestServiceCallback drop both the response and
        // any failure.
        Call<Void> call = getClient(urlDomain).create(IDiaryService.class).requestGenerateMorph(token);
        if (call != null) {
            call.enqueue(new RequestServiceCallback<>(null));
        }
    }

    public static void getMyZoneResponse(String urlDomain,
                                         final IRequestCallback<MyZoneResponse> callback, String token) {
        // Loads the MyZone data linked to this account.
        Call<MyZoneResponse> call = getClient(urlDomain).create(IAccountService.class).getMyZoneData(token);
        if (call != null) {
            call.enqueue(new RequestServiceCallback<>(callback));
        }
    }

    public static void getMyzoneDisplaySettingResponse(String urlDomain, final IRequestCallback<ShowMyzoneResponse> callback,
                                                       String token) {
        // Asks whether MyZone display is enabled for the user.
        Call<ShowMyzoneResponse> call = getClient(urlDomain).create(IAccountService.class).getMyzoneEnableStatus(token);
        if (call != null) {
            call.enqueue(new RequestServiceCallback<>(callback));
        }
    }

    public static void postMyZoneRegister(String urlDomain, final IRequestCallback<RegisterMyZoneResponse> callback,
                                          String token, String email, String password, String tdCode) {
        // Registers with the email, password and tdCode passed through as they are.
        Call<RegisterMyZoneResponse> call = getClient(urlDomain).create(IAccountService.class).postRegisterMyZone(token, email, password, tdCode);

        if (call != null) {
            call.enqueue(new RequestServiceCallback<>(callback));
        }
    }

    public static void postCheckMyRegister(String urlDomain, final IRequestCallback<RegisterMyZoneResponse> callback,
                                           String token, String email, String password, String tdCode) {
        // Same arguments and response type as registration, but sent to the check endpoint.
        Call<RegisterMyZoneResponse> call = getClient(urlDomain).create(IAccountService.class).postCheckMyZone(token, email, password, tdCode);
        if (call != null) {
            call.enqueue(new RequestServiceCallback<>(callback));
        }
    }

    public static void postUnlinkMyzone(String urlDomain, final IRequestCallback<UnlinkMyZoneResponse> callback,
                                        String token) {
        // Unlinks MyZone from the account.
        Call<UnlinkMyZoneResponse> call = getClient(urlDomain).create(IAccountService.class).postUnlinkMyZone(token);
        if (call != null) {
            call.enqueue(new RequestServiceCallback<>(callback));
        }
    }

    /**
     * The app-side result listener. It gets the parsed body on success, or a code and a throwable
     * on failure.
     */
    public interface IRequestCallback<T> {

        /**
         * Called only for HTTP 200. The body is Retrofit's converted value, which is null for Void
         * calls.
         */
        void onResponse(T result);

        /**
         * errorCode is the HTTP status with a null throwable, or -1 with the exception when no
         * response arrived at all.
         */
        void onFailure(int errorCode, Throwable throwable);
    }

    /**
     * Bridges Retrofit's raw Callback to IRequestCallback, which sets the success rule in one
     * place for every enqueued request.
     */
    public static class RequestServiceCallback<T> implements Callback {

        /**
         * May be null, as with requestGenerateMorphIgnoreResponse. Every callback method checks it
         * before use.
         */
        private final IRequestCallback<T> callback;

        RequestServiceCallback(IRequestCallback<T> callback) {
            this.callback = callback;
        }


        @Override
        public void onResponse(Call call, Response response) {
            if (null != callback) {
                // Only exactly 200 counts as success. 201, 204 or any other 2xx status goes to
                // onFailure with that code.
                if (response.code() == 200) {
                    // The unchecked cast relies on each call pairing a Call<T> with a
                    // RequestServiceCallback of the same T.
                    callback.onResponse((T) response.body());
                } else {
                    // Error bodies are not read, so the caller gets only the status code, for
                    // example onFailure(404, null).
                    callback.onFailure(response.code(), null);
                }
            }

        }

        @Override
        public void onFailure(Call call, Throwable t) {
            if (null != callback) {
                // Covers timeouts, connection errors and converter exceptions: anything that kept
                // a response from being delivered.
                callback.onFailure(-1, t);
            }
        }
    }
}
