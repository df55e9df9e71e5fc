/*
 * Carries one question row as fields set once by the constructor and read back through getters.
 * There are no setters, so a row stays unchanged once built. MainActivityTest reads these objects
 * back from ALL_Question_Details.
 */
package dranetix.com.drivingschool;

import java.io.Serializable;

/**
 * One QUESTION_TABLE row. It goes to the quiz pages inside a Bundle, so it is Serializable.
 */
class Datamodel implements Serializable {
    private Integer id,q_id;
    private String question,opt1,opt2,opt3,answer,img_path,lang;
    /**
     * Arguments run id, q_id, question text, three options, answer letter, image value, language;
     * each is stored exactly as passed, null included.
     */
    public Datamodel(Integer i, Integer q, String qs, String o1, String o2, String o3, String a, String img, String l){
        id=i;
        q_id=q;
        question=qs;
        opt1=o1;
        opt2=o2;
        opt3=o3;
        answer=a;
        img_path=img;
        lang=l;
    }
    public Integer getId() {
        return id;
    }
    public Integer getQ_id() {
        return q_id;
    }
    public String getQuestion() {
        return question;
    }
    public String getOpt1() {
        return opt1;
    }
    public String getOpt2() {
        return opt2;
    }
    public String getOpt3() {
        return opt3;
    }
    public String getAnswer() {
        return answer;
    }
    public String getImg_path() {
        return img_path;
    }
    public String getLang() {
        return lang;
    }
}
