/*
 * Carries a user's profile between the app and its API as a Gson model: annotated fields map to
 * snake_case JSON keys, and the nested "partner" object is parsed into a UIProfileTheme. The
 * getters and setters copy values in and out with no validation or conversion, so raw JSON strings
 * such as height and weight stay strings. The partner checks lowercase the theme's slug, or its
 * title in isSnapUser, and test for a fixed substring, and getPartner runs some of them in order
 * to pick a partner key. Static overloads apply the same substring test to a slug supplied by the
 * caller, without needing a Profile.
 */
package au.com.caltavik.nomergy.apilib.models;

import au.com.caltavik.nomergy.apilib.models.onboarding.AdditionQuestion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class Profile {

    /**
     * Returns the weight exactly as received under the JSON key "weight"; it is a separate field
     * from the Integer behind getWeight, and neither is derived from the other.
     */
    public String getWeight_get() {
        return weight_get;
    }

    public void setWeight_get(String weight_get) {
        this.weight_get = weight_get;
    }

    public List<AdditionQuestion> getmAdditionQuestion() {
        return mAdditionQuestion;
    }

    public void setmAdditionQuestion(List<AdditionQuestion> mAdditionQuestion) {
        this.mAdditionQuestion = mAdditionQuestion;
    }

    /**
     * Returns the height as the raw string from the JSON key "height"; getHeight reads an
     * unrelated Float field that parsing never fills.
     */
    public String getHeightreceive() {
        return heightreceive;
    }

    public void setHeightreceive(String heightreceive) {
        this.heightreceive = heightreceive;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    @SerializedName("user_type")
    @Expose
    private String user_type;
    private List<AdditionQuestion> mAdditionQuestion;

    public Integer getNutrition_goal_id() {
        return nutrition_goal_id;
    }

    public void setNutrition_goal_id(Integer nutrition_goal_id) {
        this.nutrition_goal_id = nutrition_goal_id;
    }

    public Integer getFitness_goal_id() {
        return fitness_goal_id;
    }

    public void setFitness_goal_id(Integer fitness_goal_id) {
        this.fitness_goal_id = fitness_goal_id;
    }


    @SerializedName("nutrition_goal_id")
    @Expose
    private Integer nutrition_goal_id;
    @SerializedName("fitness_goal_id")
    @Expose
    private Integer fitness_goal_id;


    public Integer getRate_health() {
        return rate_health;
    }

    public void setRate_health(Integer rate_health) {
        this.rate_health = rate_health;
    }

    public Integer getMin_exercise() {
        return min_exercise;
    }

    public void setMin_exercise(Integer min_exercise) {
        this.min_exercise = min_exercise;
    }

    public Integer getMin_sleep() {
        return min_sleep;
    }

    public void setMin_sleep(Integer min_sleep) {
        this.min_sleep = min_sleep;
    }

    public Integer getRate_stress() {
        return rate_stress;
    }

    public void setRate_stress(Integer rate_stress) {
        this.rate_stress = rate_stress;
    }

    public Integer getMeals_prepared() {
        return meals_prepared;
    }

    public void setMeals_prepared(Integer meals_prepared) {
        this.meals_prepared = meals_prepared;
    }

    /**
     * These five values have no JSON key of their own and start null, staying null until their
     * setters assign them.
     */
    private Integer rate_health=null;
    private Integer min_exercise=null;
    private Integer min_sleep=null;
    private Integer rate_stress=null;
    private Integer meals_prepared=null;

    public String getEnergy_expenditure_goal() {
        return energy_expenditure_goal;
    }

    public void setEnergy_expenditure_goal(String energy_expenditure_goal) {
        this.energy_expenditure_goal = energy_expenditure_goal;
    }

    private String energy_expenditure_goal=null;

    public Integer getTimeFrame() {
        return timeFrame;
    }

    public void setTimeFrame(Integer timeFrame) {
        this.timeFrame = timeFrame;
    }

    @SerializedName("journey_id")
    @Expose
    private Integer journeyId=null;
    /**
     * Client-side like the fields above: no annotation, starts null, and is read and written
     * through getWeightGoal and setWeightGoal.
     */
    private Integer weightGoal=null;
    @SerializedName("before")
    @Expose
    private String before;
    @SerializedName("gender")
    @Expose
    private String gender=null;

    /**
     * Starts at 1; because Profile has an implicit no-argument constructor, Gson runs this
     * initializer, so a payload without "time_frame" leaves 1 rather than null.
     */
    @SerializedName("time_frame")
    @Expose
    private Integer timeFrame=1;

    @SerializedName("fitness_goal")
    @Expose
    private String fitnessGoal;
    @SerializedName("career_goal")
    @Expose
    private String careerGoal;
    @SerializedName("financial_goal")
    @Expose
    private String financialGoal;
    @SerializedName("relationship_goal")
    @Expose
    private String relationshipGoal;

    @SerializedName("birth_date")
    @Expose
    private String birthDate;

    /**
     * The API's "height" lands here as a String; height_1 below is a separate Float that parsing
     * leaves null, filled only through setHeight.
     */
    @SerializedName("height")
    @Expose
    private String heightreceive=null;
    private Float height_1=null;
    /**
     * Likewise "weight" is kept as a String, while weight_1 is an Integer that starts null and
     * changes only through setWeight.
     */
    @SerializedName("weight")
    @Expose
    private String weight_get=null;
    private Integer weight_1=null;
    @SerializedName("exercise_amount")
    @Expose
    private Integer exAmt=null;
    @SerializedName("exercise_duration")
    @Expose
    private Integer exDuration=null;
    @SerializedName("diet_require")
    @Expose
    private String dietRequire;
    @SerializedName("exercise_intense")
    @Expose
    private String exIntense=null;
    @SerializedName("has_allergies")
    @Expose
    private Integer hasAllergies=null;
    @SerializedName("has_medical")
    @Expose
    private Integer hasMedical=null;
    @SerializedName("corporate_partner_id")
    @Expose
    private Integer corporateId;

    /**
     * The JSON key "partner" is parsed into a UIProfileTheme; it stays null when the payload has
     * no partner, and each instance partner check below returns false, or null in getPartner, in
     * that case before touching it.
     */
    @SerializedName("partner")
    @Expose
    private UIProfileTheme theme=null;

    @SerializedName("updated_at")
    @Expose
    private String updated;

    @SerializedName("energy_level")
    @Expose
    private Integer energyLevel=null;

    public Integer getActivityLevelId() {
        return activityLevelId;
    }

    public void setActivityLevelId(Integer activityLevelId) {
        this.activityLevelId = activityLevelId;
    }

    @SerializedName("activity_level_id")
    @Expose
    private Integer activityLevelId=null;

    @SerializedName("nutrition")
    @Expose
    private Integer nutrition=null;
    @SerializedName("exercise_training")
    @Expose
    private Integer exTraining=null;
    @SerializedName("mindset")
    @Expose
    private Integer mindset=null;
    @SerializedName("habit")
    @Expose
    private Integer habit=null;

    public Integer getJourneyId() {
        return journeyId;
    }

    public void setJourneyId(Integer journeyId) {
        this.journeyId = journeyId;
    }



    public String getFitnessGoal() {
        return fitnessGoal;
    }

    public void setFitnessGoal(String fitnessGoal) {
        this.fitnessGoal = fitnessGoal;
    }

    public String getCareerGoal() {
        return careerGoal;
    }

    public void setCareerGoal(String careerGoal) {
        this.careerGoal = careerGoal;
    }

    public String getFinancialGoal() {
        return financialGoal;
    }

    public void setFinancialGoal(String financialGoal) {
        this.financialGoal = financialGoal;
    }

    public String getRelationshipGoal() {
        return relationshipGoal;
    }

    public void setRelationshipGoal(String relationshipGoal) {
        this.relationshipGoal = relationshipGoal;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * Returns height_1, not the parsed "height" string, so after deserialization this is null
     * until setHeight has been called.
     */
    public Float getHeight() {
        return height_1;
    }

    public void setHeight(Float height_1) {
        this.height_1 = height_1;
    }

    /**
     * Returns weight_1, which deserialization leaves null; the received weight is only available
     * as a string from getWeight_get.
     */
    public Integer getWeight() {
        return weight_1;
    }

    public void setWeight(Integer weight_1) {
        this.weight_1 = weight_1;
    }

    public Integer getExAmt() {
        return exAmt;
    }

    public void setExAmt(Integer exAmt) {
        this.exAmt = exAmt;
    }

    public Integer getExDuration() {
        return exDuration;
    }

    public void setExDuration(Integer exDuration) {
        this.exDuration = exDuration;
    }

    public Integer getHasAllergies() {
        return hasAllergies;
    }

    public void setHasAllergies(Integer hasAllergies) {
        this.hasAllergies = hasAllergies;
    }

    public Integer getHasMedical() {
        return hasMedical;
    }

    public void setHasMedical(Integer hasMedical) {
        this.hasMedical = hasMedical;
    }

    public Integer getCorporateId() {
        return corporateId;
    }

    public void setCorporateId(Integer corporateId) {
        this.corporateId = corporateId;
    }

    public String getUpdated() {
        return updated;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    public Integer getEnergyLevel() {
        return energyLevel;
    }

    public void setEnergyLevel(Integer energyLevel) {
        this.energyLevel = energyLevel;
    }

    public String getDietRequire() {
        return dietRequire;
    }

    public void setDietRequire(String dietRequire) {
        this.dietRequire = dietRequire;
    }

    public Integer getWeightGoal() {
        return weightGoal;
    }

    public void setWeightGoal(Integer weightGoal) {
        this.weightGoal = weightGoal;
    }

    public String getBefore() {
        return before;
    }

    public void setBefore(String before) {
        this.before = before;
    }

    public Integer getNutrition() {
        return nutrition;
    }

    public void setNutrition(Integer nutrition) {
        this.nutrition = nutrition;
    }

    public Integer getExTraining() {
        return exTraining;
    }

    public void setExTraining(Integer exTraining) {
        this.exTraining = exTraining;
    }

    public Integer getMindset() {
        return mindset;
    }

    public void setMindset(Integer mindset) {
        this.mindset = mindset;
    }

    public Integer getHabit() {
        return habit;
    }

    public void setHabit(Integer habit) {
        this.habit = habit;
    }

    public String getExIntense() {
        return exIntense;
    }

    public void setExIntense(String exIntense) {
        this.exIntense = exIntense;
    }

    private String avatarPath=null;

    public String getAvatarPath() {
        return avatarPath;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    /**
     * The accessor names say unitsSystem while the field is unitSystems and the JSON key is
     * "measurement_system"; all three refer to the same value.
     */
    public void setUnitsSystem(String unitSystems){
        this.unitSystems = unitSystems;
    }

    public String getUnitsSystem()
    {
        return unitSystems;
    }

    public UIProfileTheme getTheme() {
        return theme;
    }

    @SerializedName("measurement_system")
    @Expose
    private String unitSystems = null;

    /**
     * Tests the theme title, not the slug, and guards a null title; for example a title of "Snap
     * Fitness" lowercases to "snap fitness", which contains "snap", so this returns true even when
     * the slug does not.
     */
    public boolean isSnapUser(){
        if(theme == null) return false;
        if(theme.getTitle() == null) return false;
        return theme.getTitle().toLowerCase().contains("snap");
    }
    /**
     * With a theme present, this and the other slug checks call toLowerCase on the slug without a
     * null guard, so they need the payload's slug to be non-null; toLowerCase also makes the match
     * case-insensitive.
     */
    public boolean isJMFittness(){
        if(theme == null) return false;
        return theme.getSlug().toLowerCase().contains("jm-fitness");
    }
    /**
     * Matches by substring: a slug such as "9round-city" lowercases unchanged and contains
     * "9round", so this returns true.
     */
    public boolean isNineRound(){
        if(theme == null) return false;
        return theme.getSlug().toLowerCase().contains("9round");
    }

    /**
     * Runs the same test as isNineRound on a slug passed in, without a Profile; the argument must
     * be non-null since toLowerCase is called on it directly.
     */
    public static boolean isNineRoundStatic(String slug){

        return slug.toLowerCase().contains("9round");
    }

    public boolean isCadence(){
        if(theme == null) return false;
        return theme.getSlug().toLowerCase().contains("cadence");
    }
    /**
     * Slug-based counterpart of isSnapUser; the two can disagree when only the title or only the
     * slug contains "snap", and getPartner relies on this one.
     */
    public boolean isSnapFittness(){
        if(theme == null) return false;
        return theme.getSlug().toLowerCase().contains("snap");
    }
    public static boolean isSnapFittness(String slug){
        return slug.toLowerCase().contains("snap");
    }
    public boolean isLTYB(){
        if(theme == null) return false;
        return theme.getSlug().toLowerCase().contains("ltyb");
    }
    public boolean isOzebuddy(){
        if(theme == null) return false;
        return theme.getSlug().toLowerCase().contains("ozebuddy");
    }

    public boolean isLivingSprings(){
        if(theme == null) return false;
        return theme.getSlug().toLowerCase().contains("living-springs");
    }

    public boolean isShiftLab(){
        if(theme == null) return false;
        return theme.getSlug().toLowerCase().contains("shiftlab");
    }
    public boolean isFitFutures(){
        if(theme == null) return false;
        return theme.getSlug().toLowerCase().contains("fit-futures");
    }
    public boolean isFitnessPerfection(){
        if(theme == null) return false;
        return theme.getSlug().toLowerCase().contains("fitness-perfection");
    }
    /**
     * Because the test is a substring match, a slug of "balance-365-djcnn" satisfies this check as
     * well as isBalance365djcnn, so telling the two apart means testing isBalance365djcnn first.
     */
    public boolean isBalance365(){
        if(theme == null) return false;
        return theme.getSlug().toLowerCase().contains("balance-365");
    }
    public boolean isBalance365djcnn(){
        if(theme == null) return false;
        return theme.getSlug().toLowerCase().contains("balance-365-djcnn");
    }
    /**
     * The static overloads from here down repeat the instance checks on a caller-supplied slug;
     * like isNineRoundStatic they require a non-null argument.
     */
    public static boolean isBalance365(String slug){
return slug.toLowerCase().contains("balance-365");
    }
    public static boolean isBalance365djcnn(String slug){
        return slug.toLowerCase().contains("balance-365-djcnn");
    }
    public static boolean isFitnessPerfection(String slug){
        return slug.toLowerCase().contains("fitness-perfection");
    }


 public static boolean isLivingSprings(String slug){
        return slug.toLowerCase().contains("living-springs");
    }

    public static boolean isFitFutures(String slug){
        return slug.toLowerCase().contains("fit-futures");
    }

    /**
     * Returns null only when there is no theme; otherwise the first matching check decides the
     * key, in the order snap, cadence, 9round, ltyb, so a slug containing both "snap" and "9round"
     * yields "partner_snap", and a slug matching none falls back to "partner_nomergy".
     */
    public String getPartner(){
        if(theme == null) return null;
        if(isSnapFittness()) return "partner_snap";
        if(isCadence()) return "partner_candence";
        if(isNineRound()) return "partner_9round";
        if(isCadence()) return "partner_candence";
        if(isLTYB()) return "partner_lytb";
        return "partner_nomergy";
    }


    /**
     * Builds the string by reflection over every field, so the nested theme is printed through its
     * own toString and new fields appear without changes here.
     */
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
