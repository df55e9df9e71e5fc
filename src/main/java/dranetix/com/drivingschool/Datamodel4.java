/*
 * Holds one login's summary from get_history2; the constructor's single-letter parameters map in
 * order to a row number, login id, total, correct and wrong counts.
 */
package dranetix.com.drivingschool;

class Datamodel4  {
    private Integer no,login_id,total_count,correct_count,wrong_count;
    public Datamodel4(Integer i, Integer q, Integer s, Integer a, Integer c){
        no=i;
        login_id=q;
        total_count=s;
        correct_count=a;
        wrong_count=c;
    }
    public Integer getNo() {
        return no;
    }
    public Integer getlogin_id() {
        return login_id;
    }
    public Integer gettotal_count() {
        return total_count;
    }
    public Integer getCorrect() {
        return correct_count;
    }
    public Integer getWrong() {
        return wrong_count;
    }
}
