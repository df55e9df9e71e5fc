/*
 * Holds one QUESTION_ORDER row (ID, Q_ID, SET_NO, LANG), filled by get_Set_Question_Details and
 * read back through getters only.
 */
package dranetix.com.drivingschool;

class Datamodel2  {
    private Integer id,q_id,set_No;
    private String lang;
    public Datamodel2(Integer i, Integer q, Integer s, String l){
        id=i;
        q_id=q;
        set_No=s;
        lang=l;
    }
    public Integer getId() {
        return id;
    }
    public Integer getQ_id() {
        return q_id;
    }
    public Integer getsetNo() {
        return set_No;
    }
    public String getLang() {
        return lang;
    }
}
