/*
 * Stores quiz questions, per-set question orderings and answer history in SQLite, and exposes
 * insert and query methods over them. A caller must call open() (writable) or read() (readable)
 * before any other method, because every method uses the db field those two set, and should call
 * close() when done. On first open the helper builds the three tables from the static SQL strings
 * here. Query methods walk a Cursor row by row into raw Lists of Datamodel, Datamodel2,
 * Datamodel3, Datamodel4 or Integer values, and close each cursor before returning. History
 * summaries group QUESTION_HISTORY rows by LOGIN_ID and compare ANSWER with CORRECT as text to
 * count right and wrong attempts.
 */
package dranetix.com.drivingschool;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class DataBaseCreater {
    /**
     * Raising this number makes DataBaseHelper.onUpgrade drop and recreate all three tables, so
     * stored history is lost.
     */
    private static final String DATABASE_NAME = "driving_school.db";
    private static final int DATABASE_VERSION = 1;
    private DataBaseHelper dbHelper;
    /**
     * Stays null until open() or read() runs; every insert, query and close() dereferences it.
     */
    private SQLiteDatabase db;

    /**
     * Only builds the helper; the database file is not opened or created until open() or read() is
     * called.
     */
    public DataBaseCreater(Context ctx) {
        dbHelper = new DataBaseHelper(ctx, DATABASE_NAME, null, DATABASE_VERSION);
    }
    /**
     * Returns this so calls can chain, e.g. new DataBaseCreater(ctx).open().insert_question(...).
     */
    public DataBaseCreater open() throws SQLException {
        db = dbHelper.getWritableDatabase();
        return this;
    }
    public DataBaseCreater read() throws SQLException {
        db = dbHelper.getReadableDatabase();
        return this;
    }
    /**
     * Closes the handle set by the most recent open() or read(); calling it before either throws,
     * since db is still null.
     */
    public void close() {
        db.close();
    }
    /**
     * ID is the row key, while Q_ID is the caller's question number and is not declared unique, so
     * the same Q_ID may appear on several rows, e.g. once per LANG.
     */
    static final String question_table =
            "create table QUESTION_TABLE( " +
                    "ID integer primary key autoincrement  NOT NULL," +
                    "Q_ID  integer," +
                    "QUESTION  text,"+
                    "OPTION_ONE text,"+
                    "OPTION_TWO text,"+
                    "OPTION_THREE text,"+
                    "ANSWER text,"+
                    "IMAGE_PATH text,"+
                    "LANG text ); " ;
    /**
     * Maps each argument to its column by name and adds one row; the row id that insert returns is
     * not passed back to the caller.
     */
    public void insert_question(int q_id,String question,String option1,String option2,String option3,String ans,String img,String lang){
        ContentValues vals = new ContentValues();
        vals.put("Q_ID",q_id);
        vals.put("QUESTION",question);
        vals.put("OPTION_ONE",option1);
        vals.put("OPTION_TWO",option2);
        vals.put("OPTION_THREE",option3);
        vals.put("ANSWER",ans);
        vals.put("IMAGE_PATH",img);
        vals.put("LANG",lang);
        db.insert("QUESTION_TABLE", null, vals);
    }
    /**
     * Links a Q_ID and language to a numbered set; get_Set_Question_Details reads these rows back
     * by SET_NO.
     */
    static final String question_order =
            "create table QUESTION_ORDER( " +
                    "ID integer primary key autoincrement  NOT NULL," +
                    "Q_ID  integer," +
                    "LANG  text,"+
                    "SET_NO integer, "+
                    "FOREIGN KEY (Q_ID) REFERENCES QUESTION_TABLE(Q_ID));";
    public void insert_set(int q_id,String lang,int set_no){
        ContentValues vals = new ContentValues();
        vals.put("Q_ID",q_id);
        vals.put("LANG",lang);
        vals.put("SET_NO",set_no);
        db.insert("QUESTION_ORDER", null, vals);
    }
    /**
     * One row per answered question; LOGIN_ID groups attempts, and the history summaries compare
     * ANSWER with CORRECT as text.
     */
    static final String question_history =
            "create table QUESTION_HISTORY( " +
                    "ID integer primary key autoincrement  NOT NULL," +
                    "Q_ID  integer," +
                    "LOGIN_ID  integer,"+
                    "SET_NO integer,"+
                    "ANSWER text,"+
                    "CORRECT text, "+
                    "FOREIGN KEY (SET_NO) REFERENCES QUESTION_ORDER(SET_NO)" +
                    "FOREIGN KEY (Q_ID) REFERENCES QUESTION_TABLE(Q_ID)); " ;
    /**
     * The id parameter is stored as LOGIN_ID and set_id as SET_NO.
     */
    public void insert_history(int q_id,int id,int set_id,String ans,String correct){
        ContentValues vals = new ContentValues();
        vals.put("Q_ID",q_id);
        vals.put("LOGIN_ID",id);
        vals.put("SET_NO",set_id);
        vals.put("ANSWER",ans);
        vals.put("CORRECT",correct);
        db.insert("QUESTION_HISTORY", null, vals);
    }
    /**
     * count(*) always yields exactly one row, so moveToFirst succeeds even on an empty table and
     * the method returns 0.
     */
    public int count_questions(){
        Cursor cur=db.rawQuery("Select count(*) as cnt from QUESTION_TABLE",null,null);
        cur.moveToFirst();
        int cnt = cur.getInt(cur.getColumnIndex("cnt"));
        cur.close();
        return cnt;
    }
    /**
     * Returns every question row as a Datamodel, in the order SQLite returns them.
     */
    public List ALL_Question_Details(){
        List ob=new ArrayList<>();
        Cursor c = db.rawQuery("Select * from QUESTION_TABLE", null, null);

        while(c.moveToNext()){
            Integer id = c.getInt(c.getColumnIndex("ID"));
            Integer q_id = c.getInt(c.getColumnIndex("Q_ID"));
            String q = c.getString(c.getColumnIndex("QUESTION"));
            String opt1 = c.getString(c.getColumnIndex("OPTION_ONE"));
            String opt2 = c.getString(c.getColumnIndex("OPTION_TWO"));
            String opt3 = c.getString(c.getColumnIndex("OPTION_THREE"));
            String ans = c.getString(c.getColumnIndex("ANSWER"));
            String img = c.getString(c.getColumnIndex("IMAGE_PATH"));
            String lang = c.getString(c.getColumnIndex("LANG"));
            // Consumers receive the marker "false" in place of an IMAGE_PATH that is empty or a
            // single space.
            if(img.isEmpty() || img.equals(" ")){
                img="false";
            }
            ob.add(new Datamodel(id, q_id, q,opt1,opt2,opt3,ans,img,lang));

        }
        c.close();
        return ob;
    }
    /**
     * Same mapping as ALL_Question_Details, limited to rows whose Q_ID equals temp_id; this can be
     * several rows, e.g. one per language.
     */
    public List get_ALL_Question_Details(int temp_id){
        List ob=new ArrayList<>();
        Cursor c = db.rawQuery("Select * from QUESTION_TABLE where Q_ID=?", new String[]{String.valueOf(temp_id)}, null);

        while(c.moveToNext()){
            Integer id = c.getInt(c.getColumnIndex("ID"));
            Integer q_id = c.getInt(c.getColumnIndex("Q_ID"));
            String q = c.getString(c.getColumnIndex("QUESTION"));
            String opt1 = c.getString(c.getColumnIndex("OPTION_ONE"));
            String opt2 = c.getString(c.getColumnIndex("OPTION_TWO"));
            String opt3 = c.getString(c.getColumnIndex("OPTION_THREE"));
            String ans = c.getString(c.getColumnIndex("ANSWER"));
            String img = c.getString(c.getColumnIndex("IMAGE_PATH"));
            String lang = c.getString(c.getColumnIndex("LANG"));
            if(img.isEmpty() || img.equals(" ")){
                img="false";
            }
            ob.add(new Datamodel(id, q_id, q,opt1,opt2,opt3,ans,img,lang));

        }
        c.close();
        return ob;
    }
    /**
     * Returns a Datamodel2 for each QUESTION_ORDER row in the given set, or an empty list if the
     * set has no rows.
     */
    public List get_Set_Question_Details(int set_no){
        List ob=new ArrayList<>();
        Cursor c = db.rawQuery("Select * from QUESTION_ORDER where SET_NO=?", new String[]{String.valueOf(set_no)}, null);

        while(c.moveToNext()){
            Integer id = c.getInt(c.getColumnIndex("ID"));
            Integer q_id = c.getInt(c.getColumnIndex("Q_ID"));
            Integer set_id = c.getInt(c.getColumnIndex("SET_NO"));
            String lang = c.getString(c.getColumnIndex("LANG"));
            ob.add(new Datamodel2(id, q_id, set_id,lang));

        }
        c.close();
        return ob;
    }
    /**
     * Every history row as a Datamodel3, with no filtering.
     */
    public List get_history_Details(){
        List ob=new ArrayList<>();
        Cursor c = db.rawQuery("Select * from QUESTION_HISTORY", null, null);
        while(c.moveToNext()){
            Integer id = c.getInt(c.getColumnIndex("ID"));
            Integer q_id = c.getInt(c.getColumnIndex("Q_ID"));
            Integer login_id = c.getInt(c.getColumnIndex("LOGIN_ID"));
            Integer set_no = c.getInt(c.getColumnIndex("SET_NO"));
            String ans = c.getString(c.getColumnIndex("ANSWER"));
            String correct = c.getString(c.getColumnIndex("CORRECT"));
            ob.add(new Datamodel3(id, q_id, login_id,set_no,ans,correct));

        }
        c.close();
        return ob;
    }
    /**
     * Counts history rows, then reads SET_NO from the row whose ID equals that count; e.g. with 12
     * rows it returns SET_NO of the row with ID 12.
     */
    public int Check_set_no(){
        int i=0;
        Cursor c1 = db.rawQuery("Select count(*) as cnt from QUESTION_HISTORY", null, null);
        c1.moveToFirst();
        int max_id = c1.getInt(c1.getColumnIndex("cnt"));
        if(max_id!=0){
            Cursor c = db.rawQuery("Select SET_NO from QUESTION_HISTORY where ID=?", new String[]{String.valueOf(max_id)}, null);
            // If no row has that ID, i stays 0, the same result as for an empty table.
            while(c.moveToNext()){
                i=c.getInt(c.getColumnIndex("SET_NO"));
            }
            c.close();
        }

        c1.close();
        return i;

    }
    /**
     * Same lookup as Check_set_no but returns LOGIN_ID; with 12 rows it reads LOGIN_ID from ID 12,
     * and it returns 0 when the table is empty or no row matches.
     */
    public int Check_max_id(){
        int max_id1 =0;
        Cursor c1 = db.rawQuery("Select count(*) as cnt from QUESTION_HISTORY", null, null);
        c1.moveToFirst();
        int max_id = c1.getInt(c1.getColumnIndex("cnt"));
        if(max_id!=0){
            Cursor c = db.rawQuery("Select LOGIN_ID from QUESTION_HISTORY where ID=?", new String[]{String.valueOf(max_id)}, null);
            while(c.moveToNext()){
                max_id1 = c.getInt(c.getColumnIndex("LOGIN_ID"));
            }
            c.close();
        }

        c1.close();
        return max_id1;

    }
    /**
     * temp picks the per-login column: 0 login ids, 1 total attempts, 2 correct counts, 3 wrong
     * counts; any other value returns an empty list. Each list has one entry per LOGIN_ID group,
     * in the order SQLite emits the groups.
     */
    public List get_history(int temp){
        List ob=new ArrayList<>();
        Cursor c;
        if(temp==0){
            c = db.rawQuery("select login_id from question_history group by login_id", null, null);
            while(c.moveToNext()){
                ob.add(c.getInt(c.getColumnIndex("LOGIN_ID")));
            }
            c.close();
        }
        else if(temp==1){
            c = db.rawQuery("select count(*) as Attempt from question_history group by login_id", null, null);
            while(c.moveToNext()){
                ob.add(c.getInt(c.getColumnIndex("Attempt")));
            }
            c.close();
        }
        else if(temp==2){
            // WHERE filters before GROUP BY, so a login with no matching rows forms no group;
            // lists for 2 or 3 can then be shorter than for 0, and entries no longer line up by
            // index.
            c = db.rawQuery("select count(*)  from question_history where answer=correct group by login_id", null, null);
            while(c.moveToNext()){
                // With no alias, SQLite names the result column after the expression text, so it
                // is looked up as "count(*)".
                ob.add(c.getInt(c.getColumnIndex("count(*)")));
            }
            c.close();
        }
        else if(temp==3){
            c = db.rawQuery("select count(*) from question_history where answer<>correct group by login_id", null, null);
            while(c.moveToNext()){
                ob.add(c.getInt(c.getColumnIndex("count(*)")));
            }
            c.close();
        }
        return ob;
    }
    /**
     * Builds one Datamodel4 per login, with its total, correct and wrong counts, using two extra
     * queries for each login. For example, a login with 5 rows, 3 of which have ANSWER equal to
     * CORRECT, gives (1, id, 5, 3, 2); the first field is always 1.
     */
    public List get_history2(){

        Cursor c1 = db.rawQuery("select login_id,count(*) as atemp from question_history group by login_id", null, null);
        List ob=new ArrayList<>();
        while (c1.moveToNext()){
            int id=c1.getInt(c1.getColumnIndex("LOGIN_ID"));
            int tmp1=c1.getInt(c1.getColumnIndex("atemp"));
            int tmp2=0,tmp3=0;
            Cursor c2 = db.rawQuery("select count(*) as atemp from question_history where answer=correct and login_id=? group by login_id",
                    new String[]{String.valueOf(id)} , null);
            // A login with no matching rows gets an empty cursor, so the count stays 0 rather than
            // failing on moveToFirst.
            if(c2.getCount()!=0){
                c2.moveToFirst();
               tmp2= c2.getInt(c2.getColumnIndex("atemp"));
            }
            c2.close();
            // In SQL a comparison with NULL matches neither = nor <>, so rows with a NULL ANSWER
            // or CORRECT count toward the total but not toward correct or wrong.
            Cursor c3 = db.rawQuery("select count(*) as atemp from question_history where answer<>correct and login_id=? group by login_id",
                    new String[]{String.valueOf(id)} , null);
            if(c3.getCount()!=0){
                c3.moveToFirst();
                tmp3= c3.getInt(c3.getColumnIndex("atemp"));
            }
            c3.close();
            ob.add(new Datamodel4(1,id,tmp1,tmp2,tmp3));
        }
        c1.close();
        return ob;
    }
    /**
     * All history rows for one LOGIN_ID as Datamodel3 objects, or an empty list if that login has
     * none.
     */
    public List get_contain_history(int temp_id){
        List ob=new ArrayList<>();
        Cursor c = db.rawQuery("Select * from QUESTION_HISTORY  where LOGIN_ID=?", new String[]{String.valueOf(temp_id)}, null);

        while(c.moveToNext()){
            Integer id = c.getInt(c.getColumnIndex("ID"));
            Integer q_id = c.getInt(c.getColumnIndex("Q_ID"));
            Integer login_id = c.getInt(c.getColumnIndex("LOGIN_ID"));
            Integer set_id = c.getInt(c.getColumnIndex("SET_NO"));
            String ans = c.getString(c.getColumnIndex("ANSWER"));
            String correct = c.getString(c.getColumnIndex("CORRECT"));
            ob.add(new Datamodel3(id, q_id, login_id,set_id,ans,correct));

        }
        c.close();
        return ob;
    }

}
