package tunes;

/** A caller tune as stored under profiles/<uid>/opentune: the song's title (key spelled "tittle" as in the song list). */
public class Tune {
    private String tittle;

    /**
     * The database builds a Tune through this empty constructor and setTittle.
     */
    public Tune() {
    }

    public Tune(String tittle) {
        this.tittle = tittle;
    }

    public String getTittle() {
        return tittle;
    }

    public void setTittle(String tittle) {
        this.tittle = tittle;
    }
}
