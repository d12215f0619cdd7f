/*
 * Plain data holder for one alarm reminder, with one getter and one setter per field and a
 * one-line toString for logging. Every field starts non-null: strings as empty text, numbers at
 * zero, except is_open, which starts at 1.
 */
package lc.smart.android.bean;

/**
 * 闹钟提醒
 */
public class AlarmRmind {
	private int id = 0;
	private String title = "";
	private String date = "";
	private String repeat = "";
	private String lable = "";
	private int is_open = 1;// 默认开
	private String ring = ""; // 铃声路径
	/**
	 * Stored as a plain int; no range is enforced here.
	 */
	private int volume = 0;
	private int note_id = 0; // 关联记事提醒

	public String getDate() {
		return date;
	}

	public int getId() {
		return id;
	}

	public int getIs_open() {
		return is_open;
	}

	public String getLable() {
		return lable;
	}

	public int getNote_id() {
		return note_id;
	}

	public String getRepeat() {
		return repeat;
	}

	public String getRing() {
		return ring;
	}

	public String getTitle() {
		return title;
	}

	public int getVolume() {
		return volume;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIs_open(int is_open) {
		this.is_open = is_open;
	}

	public void setLable(String lable) {
		this.lable = lable;
	}

	public void setNote_id(int note_id) {
		this.note_id = note_id;
	}

	public void setRepeat(String repeat) {
		this.repeat = repeat;
	}

	public void setRing(String ring) {
		this.ring = ring;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setVolume(int volume) {
		this.volume = volume;
	}

	@Override
	public String toString() {
		// Starts with the bare id, then gives each field after its name; note_id comes last and
		// uses a colon.
		String str = "";
		str += id;
		str += " title\ufffd\ufffd" + title;
		str += " date\ufffd\ufffd" + date;
		str += " repeat\ufffd\ufffd" + repeat;
		str += " lable\ufffd\ufffd" + lable;
		str += " is_open\ufffd\ufffd" + is_open;
		str += " ring\ufffd\ufffd" + ring;
		str += " volume\ufffd\ufffd" + volume;
		str += " note_id:" + note_id;
		return str;
	}
}
