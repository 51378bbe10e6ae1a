package au.com.caltavik.nomergy.ui.mydna;

import org.joda.time.DateTime;

/**
 * Keeps a week/day position, both 1-based, in step with a calendar date. Every week has 7 days
 * except the last, which has maxdayInLastWeek.
 */
public class YBellWeekDay {
    Integer curWeek; // starts at 1, up to maxWeeks
    Integer curDay; // start 1 until 7 daily in week
    DateTime curDate; // auto compute
    final DateTime startDate;
    final DateTime endDate;

    final Integer maxWeeks; // total number of week = LastWeek
    final Integer maxdayInLastWeek; // total number of date in last week

    public YBellWeekDay(Integer curWeek, Integer curDay, Integer  maxWeeks,Integer maxdayInLastWeek, DateTime startDate, DateTime endDate) {
        this.curWeek = curWeek;
        this.curDay = curDay;
        // today at 00:00:00
        DateTime n = new DateTime();
        // The date always starts at today's midnight, so curWeek and curDay must give today's
        // position for the two to agree.
        this.curDate = new DateTime(n.getYear(),n.getMonthOfYear(),n.getDayOfMonth(),0, 0 ,0);
        this.startDate = startDate;
        this.endDate = endDate;
        this.maxWeeks = maxWeeks;
        this.maxdayInLastWeek = maxdayInLastWeek;
    }

    /**
     * Moves one day at a time, with the date following along. The target must be reachable through
     * addOneDay and subOneDay, otherwise the loop does not end.
     */
    public void updateValue(Integer curWeek, Integer curDay){
        if (curWeek > this.curWeek || ( curWeek == this.curWeek && curDay > this.curDay )){
            // add
            do {
                addOneDay();
            } while (!(this.curWeek == curWeek && this.curDay == curDay));
        }
        else if (curWeek < this.curWeek || ( curWeek == this.curWeek && curDay < this.curDay ) ){
            // sub
            do {
                subOneDay();
            } while (!(this.curWeek == curWeek && this.curDay == curDay));
        }
    }

    public Integer getCurWeek() {
        return curWeek;
    }

    public void setCurWeek(Integer curWeek) {
        this.curWeek = curWeek;
    }

    public Integer getCurDay() {
        return curDay;
    }

    public void setCurDay(Integer curDay) {
        this.curDay = curDay;
    }

    public DateTime getCurDate() {
        return curDate;
    }

    public void setCurDate(DateTime curDate) {
        this.curDate = curDate;
    }

    public DateTime getStartDate() {
        return startDate;
    }

    public DateTime getEndDate() {
        return endDate;
    }

    public boolean jumpToNextWeek(){
        if(isLastDay()){
                return false; // / nothing to do
            }

        Integer newWeek = curWeek+1;
        Integer newDay = 1;
        // increase until suscess jump to next week
        while((!(curWeek == newWeek && curDay == newDay)) && addOneDay()){

        }
        return true;


    }


    public boolean backToPreviousWeek(){
        if(isStartDay()){
            return false; // / nothing to do
        }

        Integer newWeek = curWeek-1;
        Integer newDay = 7;

        // already in the first week
        if(curWeek == 1 ){
            return false;
        }
        // decrease until suscess jump to previous week
        while((!(curWeek == newWeek && curDay == newDay)) && subOneDay()){

        }
        return true;
    }
    /**
     *
     * @return true next day, false is displayed the last day in data set
     */

    public boolean addOneDay() {
        Integer _day;

        if (curWeek == maxWeeks) {
            _day = maxdayInLastWeek;
        } else {
            _day = 7;
        }
        if (curWeek == maxWeeks && curDay == _day ){
            // already the last day
            return false;
        }
        else if ( curDay == _day ) {
            // jump to next week
            curDay = 1;
            curWeek++;
        } else
        {
            // increase day
            curDay ++ ;
        }

        // The date moves only when the week or day has changed.
        curDate = curDate.plusDays(1);
        return true;
    }


    /**
     * @return true if previous day can be decreased, false no remaining day > start date
     */
    public boolean subOneDay() {
        // The lower bound is the start date, not week 1 day 1.
        if (curDate.isAfter(startDate)) {
            if (curDay == 1) {
                // back to previous week
                curDay = 7;
                curWeek--;
            } else {
                curDay--;

            }
            curDate = curDate.plusDays(-1);
            return true;
        }
        return false;
    }
    public boolean isStartDay(){
        return (curWeek == 1 && curDay == 1);
    }

    public boolean isLastDay(){
        Integer lastDay;
        if (curWeek == maxWeeks) {
            lastDay = maxdayInLastWeek;
        } else {
            lastDay = 7;
        }
        return ( curWeek == maxWeeks  && curDay == lastDay);
    }


}
