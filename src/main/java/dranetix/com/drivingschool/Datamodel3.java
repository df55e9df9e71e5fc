/*
 * Holds one QUESTION_HISTORY row for get_history_Details and get_contain_history; the
 * constructor's single-letter parameters follow column order ID, Q_ID, LOGIN_ID, SET_NO, ANSWER,
 * CORRECT.
 */
package dranetix.com.drivingschool;

class Datamodel3  {
    private Integer id,q_id,login_id,set_No;
    private String answer,correct;
    public Datamodel3(Integer i, Integer q,Integer li, Integer s, String a,String c){
        id=i;
        q_id=q;
        login_id=li;
        set_No=s;
        answer=a;
        correct=c;
    }
    public Integer getId() {
        return id;
    }
    public Integer getQ_id() {
        return q_id;
    }
    public Integer getlogin_id() {
        return login_id;
    }
    public Integer getsetNo() {
        return set_No;
    }
    public String getAnswer() {
        return answer;
    }
    public String getCorrect() {
        return correct;
    }
}
