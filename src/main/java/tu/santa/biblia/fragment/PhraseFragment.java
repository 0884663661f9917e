/*
 * Shows a fixed set of Spanish quotations grouped by theme in an expandable list, and shows the
 * tapped quotation in a short toast. When the fragment's view is created, loadPhrases fills an
 * ordered list of fifteen theme titles and a map from each title to that theme's own quotation
 * list. Both collections then go to a PhraseExpandableAdapter, which is bound to the list view.
 * The title list fixes the group order, while the map supplies each group's children by title key,
 * so the two must stay in step. The child-click listener reads the same two fields at click time
 * to build its toast text.
 */
package tu.santa.biblia.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.softwap.biblia1960.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tu.santa.biblia.activities.PhraseExpandableAdapter;

/**
 * Hosts the themed quotation list. All of its data is built in memory from string literals each
 * time the view is created; only the layout comes from resources.
 */
public class PhraseFragment extends Fragment {
    /**
     * Group titles in display order: index i here is group position i. Each entry is also the key
     * into phrasesByGroup. The field is null until loadPhrases runs.
     */
    List<String> groupTitles;
    /**
     * Maps each title to its quotations. A HashMap keeps no order, so group order comes from
     * groupTitles and child order from each list's insertion order. Looking up a string that is
     * not one of the titles gives null.
     */
    HashMap<String, List<String>> phrasesByGroup;
    /**
     * Built in onCreateView from the two collections above, only after loadPhrases has filled
     * them.
     */
    PhraseExpandableAdapter adapter;
    /**
     * The expandable list taken from the inflated layout. It is reassigned on every onCreateView.
     */
    ExpandableListView listView;
    /**
     * Stored so that the anonymous child-click listener can build toasts later, outside
     * onCreateView.
     */
    Context context;

    /**
     * Inflates the layout, fills the data, binds the adapter and installs both click listeners, in
     * that order. The returned view becomes the fragment's root.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself after this method returns.
        View view = inflater.inflate(R.layout.fragment_frase, container, false);
        // Read here, while the fragment is being given its view, so the field is set before any
        // child click can reach the listener that uses it.
        context = getContext();
        // Looked up on the freshly inflated view rather than through the activity, because the
        // view is not part of the window hierarchy yet.
        listView = view.findViewById(R.id.lvExp);

        // Must run before the adapter is built: until it returns, groupTitles and phrasesByGroup
        // are null, and the adapter would receive nulls. Each call creates new collections, so a
        // recreated view starts from a fresh, complete set of groups.
        loadPhrases();
        // The adapter gets the ordered titles and the title-keyed map. For example, group position
        // 4 is "Futuro", and its five quotations come from the map under that same string.
        adapter = new PhraseExpandableAdapter(this.context, groupTitles, phrasesByGroup);
        // Binding the adapter makes the list ask it for its group and child rows.
        listView.setAdapter(adapter);
        // Group clicks are observed but not acted on.
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            // Called on each tap of a group header, before the list runs its own handling.
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning false leaves the click unconsumed, so the list still performs its
                // default expand or collapse of the group.
                return false;
            }
        });
        // Shows the tapped quotation together with its theme. Positions are resolved directly
        // against the two fields, so the text matches the tapped row only while the adapter orders
        // groups and children by these same lists.
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            // Called on each tap of a child row, with that row's group and child positions.
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Builds "title : quotation" in three steps: it takes the title at groupPosition,
                // uses it as the map key, then indexes childPosition in the returned list.
                // Example: groupPosition 4 and childPosition 0 give "Futuro" and then that list's
                // first entry, so the toast reads "Futuro : El mejor profeta del futuro es el
                // pasado." It uses the stored context field, not a fresh lookup.
                Toast.makeText(context, groupTitles.get(groupPosition)
                        + " : "
                        + phrasesByGroup.get(
                        groupTitles.get(groupPosition)).get(
                        childPosition), Toast.LENGTH_SHORT
                ).show();
                // False means the click is not reported as handled, so any default child-click
                // behaviour of the list still runs after the toast is shown.
                return false;
            }
        });
        // This view is what the fragment framework attaches to container.
        return view;

    }

    /**
     * Rebuilds both collections from literals. First come the fifteen titles in display order,
     * then one list per theme, and finally each list is linked to its title by index. The keys are
     * read back from groupTitles by position, so the title order above and the index used in each
     * put below must agree, or lists end up under the wrong themes.
     */
    private void loadPhrases() {

        // Fresh instances replace any earlier ones, so repeated calls never add duplicate groups
        // to the same collection.
        groupTitles = new ArrayList<>();
        phrasesByGroup = new HashMap<>();
        // Position in this list is the group position on screen: "Soledad" is group 0 and
        // "Amistad", added last, is group 14. Reordering these lines reorders the groups. It also
        // changes which title each put below uses as its key, because the puts pick titles by
        // index.
        groupTitles.add("Soledad");
        groupTitles.add("Sueños");
        groupTitles.add("Pensamientos");
        groupTitles.add("Juventud");
        groupTitles.add("Futuro");
        groupTitles.add("Amor");
        groupTitles.add("Felicidad");
        groupTitles.add("Esperanza");
        groupTitles.add("Fe");
        groupTitles.add("Libertad");
        groupTitles.add("Miedo");
        groupTitles.add("Gratitud");
        groupTitles.add("Tristeza");
        groupTitles.add("Alegria");
        // Fifteen titles in all, matching the fifteen puts at the end. A title without a matching
        // put would map to null, and tapping one of its children would then fail in the click
        // listener.
        groupTitles.add("Amistad");

        // 28 quotations for group 0, the longest group. Child order is insertion order, so the
        // first add is child position 0 and the last is position 27.
        List<String> soledad = new ArrayList<>();
        soledad.add("No es la soledad lo que espanta, sino las voces que la pueblan.");
        soledad.add("La gente se siente sola porque construye paredes en vez de puentes.");
        soledad.add("Estar solos es el primer riesgo de ser libres... Y el riesgo de no ser libres es también estar solos.");
        soledad.add("La soledad es lo más recóndito de la condición humana. El hombre es el único ser que busca a otro.");
        soledad.add("La soledad es el elemento de los grandes talentos.");
        soledad.add("Una persona puede sentirse sola, aún cuando mucha gente la quiera.");
        soledad.add("La soledad es necesaria para gozar de nuestro propio corazón y para amar; pero para triunfar en la vida es preciso dar algo de nuestra vida al mayor número posible de gentes.");
        soledad.add("El ser humano puede soportar una semana de sed, dos semanas de hambre, muchos años sin techo, pero no puede soportar la soledad.");
        soledad.add("La soledad es estar rodeada de gente y pensar sólo en el que te falta.");
        soledad.add("La soledad ha sido una verdadera amiga, nunca me ha dejado, aun cuando yo trato de alejarme de ella, siempre está conmigo.");
        soledad.add("Todas las cosas grandes y preciosas son solitarias");
        soledad.add("La aceptación social, sentirte querido, tiene tanto poder porque mantiene a raya los sentimientos de soledad.");
        soledad.add("La cura más segura para la vanidad es la soledad");
        soledad.add("La soledad es el precio de la libertad. ");
        soledad.add("Si te sientes solo cuando estás solo, estás en mala compañía.");
        soledad.add("No creo en eliminar a las personas del pasado. No da fuerza; solo da soledad.");
        soledad.add("A veces me siento tan solo en este mundo, como si no perteneciera a ningún lado ni a nadie.");
        soledad.add("El peor sentimiento no es estar solo, es tener que olvidar a alguien, nunca se puede olvidar.");
        soledad.add("Estar solo es como una tormenta sin lluvia, llorando sin lágrimas.");
        soledad.add("La soledad es la pobreza máxima.");
        soledad.add("Cierro los ojos y sueño con un momento en el que no estaba solo.");
        soledad.add("Ser ignorado. La peor sensación del mundo.");
        soledad.add("El signo más seguro de la edad es la soledad.");
        soledad.add("Creo que muchas enfermedades provienen de la ansiedad y la soledad. ");
        soledad.add("Escribir es un antídoto contra la soledad.");
        soledad.add("Puedes estar con alguien y aún sentirte solo.");
        soledad.add("La soledad expresa el dolor de estar solo y la soledad expresa la gloria de estar solo.");
        soledad.add("A veces necesitas estar solo para disfrutar de tu tiempo libre siendo tú mismo.");

        // 24 quotations for group 1. The variable name contains ñ, which Java accepts in
        // identifiers; only the title string, not this name, reaches the screen.
        List<String> sueños = new ArrayList<>();
        sueños.add("Los sueños son ilustraciones... sacadas del libro que tu alma está escribiendo sobre ti.");
        sueños.add("Soñar despierto no es perder el tiempo, sino el don de una hora durante la cual el alma alcanza la plenitud.");
        sueños.add("Quien se queda mirando mucho tiempo a los sueños termina pareciéndose a una sombra.");
        sueños.add("Los que sueñan de día tienen conciencia de muchas cosas que escapan a los que sólo sueñan de noche.");
        sueños.add("Dame veneno para morir o sueños para vivir.");
        // Nearly the same text as an entry in the esperanza list, differing only in a capital
        // letter there. They are separate strings in separate groups and are shown independently.
        sueños.add("El sueño y la esperanza son los dos calmantes que concede la naturaleza al hombre.");
        sueños.add("Seis horas de sueño bastan al joven y al anciano; siete le dejamos apenas al perezoso; a nadie le concedemos ocho.");
        sueños.add("Si deseas que tus sueños se hagan realidad... ¡despierta!");
        sueños.add("El futuro pertenece a aquellos que creen en la belleza de sus sueños.");
        sueños.add("Si soñar poco es peligroso, la cura no es soñar menos, sino soñar más, soñar todo el tiempo.");
        sueños.add("Apunta alto, porque las estrellas están escondidas en tu alma. Sueña profundamente, porque cada sueño precede la meta.");
        sueños.add("Ve a por ello ahora. El futuro no esta prometido a nadie.");
        sueños.add("Atrévete a soñar la vida que has soñado para ti mismo. Ve hacia adelante y haz que tus sueños se hagan realidad.");
        sueños.add("Tienes que soñar antes de que tus sueños se hagan realidad.");
        sueños.add("No es verdad que la gente pare de perseguir sus sueños porque sean mayores, se hacen mayores porque dejan de perseguir sus sueños.");
        sueños.add("Para aquellos que se atreven a soñar, hay un mundo entero para ganar.");
        sueños.add("Un sueño no se hace realidad mágicamente: se necesita sudar, determinación y trabajo duro.");
        sueños.add("Los sueños son necesarios para la vida.");
        sueños.add("Sueña como si fueses a vivir para siempre. Vive como si fueses a morir hoy.");
        sueños.add("Tienes que tener un sueño para poder levantarte por la mañana.");
        sueños.add("La función principal de los sueños es intentar restablecer nuestro equilibrio psicológico.");
        sueños.add("El sueño es la pequeña puerta escondida en el más profundo y más íntimo santuario del alma.");
        sueños.add("Todo en la creación es esencialmente subjetivo y el sueño es un teatro donde el soñador es a la vez escenario, actor, gerente, autor, público y crítico.");
        sueños.add("Nada es fácil, 99% de la gente no realiza sus sueños, ¿quién puede decir que tu no eres parte del 1%? Si no lo intentas, nunca lo sabrás.");

        // 20 quotations for group 2, "Pensamientos".
        List<String> pensamientos = new ArrayList<>();
        pensamientos.add("El pensar bien no interesa solamente a los filósofos, sino a las personas más sencillas.");
        pensamientos.add("Sentir no es otra cosa que pensar.");
        pensamientos.add("Los pensamientos están en el corazón, pero se les busca en la mente.");
        pensamientos.add("Donde todos piensan igual, ninguno piensa mucho.");
        pensamientos.add("El pensamiento sin poesía y la vida sin eternidad son como paisajes sin cielo. Nos ahogamos en ellos.");
        pensamientos.add("dos individuos están siempre de acuerdo en todo, puedo asegurar que uno de los dos piensa por ambos.");
        pensamientos.add("Si piensas que puedes, tú puedes, y si piensas que no puedes, tienes razón.");
        pensamientos.add("No hay ninguna razón por la que no se pueda enseñar a un hombre a pensar.");
        pensamientos.add("Defiende tu derecho a pensar, porque incluso pensar de manera errónea es mejor que no pensar.");
        pensamientos.add("Si cabeza y corazón se contradijeran, el corazón acabaría decidiendo. La pobre cabeza cede siempre, porque es la más prudente.");
        pensamientos.add("Hay que pensar como hombre de acción y actuar como hombre pensador.");
        pensamientos.add("Cuando no se piensa lo que se dice es cuando se dice lo que se piensa.");
        pensamientos.add("Pensar es buscar claros en un bosque.");
        pensamientos.add("Si la mente esta ocupada con pensamientos positivos, es más difícil que el cuerpo enferme.");
        pensamientos.add("Lo que somos hoy proviene de nuestros pensamientos de ayer, y nuestros pensamientos de hoy construirán nuestra vida mañana. Nuestra vida es la creación de nuestros pensamientos.");
        pensamientos.add("Quien no es dueño de su pensamiento no es dueño de sus actos.");
        pensamientos.add("Pienso, luego existo.");
        pensamientos.add("Pensar es el trabajo más difícil que existe. Quizá sea esta la razón por la que tan pocas personas lo practican.");
        pensamientos.add("Quien no quiere pensar es un fanático; quien no puede pensar es un idiota; quien no osa pensar es un cobarde.");
        pensamientos.add("Pensamientos tontos los tenemos todos, pero el sabio se los calla.");

        // 22 quotations for group 3, "Juventud".
        List<String> juventud = new ArrayList<>();
        juventud.add("La juventud sabe lo que no quiere antes de saber lo que quiere.");
        juventud.add("Cada ocasión desaprovechada en la juventud es una probabilidad de desgracias para lo futuro.");
        juventud.add("Lo que se desea en la juventud, se tiene a la vejez en abundancia.");
        juventud.add("Juventud, divino tesoro, ¡ya te vas para no volver! Cuando quiero llorar, no lloro, y a veces lloro sin querer...");
        juventud.add("Hay que instruir a la juventud riendo; reprender sus vicios con dulzura y no asustarla con el nombre de la virtud.");
        juventud.add("El problema de la juventud de hoy es que ya no forma uno parte de ella.");
        juventud.add("Lo importante para un joven es establecer su carácter, una reputación y un crédito");
        juventud.add("El camino de la juventud lleva toda una vida");
        juventud.add("La juventud es fugaz ");
        juventud.add("Pero la juventud tiene que crear. Una juventud que no crea es una anomalía realmente");
        juventud.add("Prefiero ver a un joven ruborizarse, que palidecer");
        juventud.add("Ser joven es una desgracia que se cura con el tiempo");
        juventud.add("La juventud es el suplemento vitamínico de la anémica rutina social");
        juventud.add("Solo eres joven una vez, pero puedes ser inmaduro indefinidamente");
        juventud.add("La juventud se trata de cómo vives, no de cuando naciste");
        juventud.add("Aun eres joven, y tus amargos momentos tienen tiempo para convertirse en dulces recuerdos");
        juventud.add("Es mejor ser un escarabajo joven que una vieja ave del paraíso");
        juventud.add("La mayor desgracia de la juventud actual es ya no pertenecer a ella ");
        juventud.add("La juventud es una enfermedad que se cura con los años");
        juventud.add("La juventud es algo maravilloso, lástima que se desperdicie en los hijos");
        juventud.add("No deberíamos desanimar a la gente joven de soñar grandes sueños ");
        juventud.add(" El deber de la juventud es desafiar la corrupción");

        // Only five quotations, the shortest group. It is attached to index 4, so valid child
        // positions for this group are 0 to 4.
        List<String> futuro = new ArrayList<>();
        futuro.add("El mejor profeta del futuro es el pasado.");
        futuro.add("No se puede planear el futuro según el pasado.");
        futuro.add("El futuro no pertenece a nadie. No hay precursores; sólo existen retardatarios.");
        futuro.add("Me interesa el futuro porque es allí donde pasaré el resto de mi vida.");
        futuro.add("El futuro tiene muchos nombres. Para los débiles es lo inalcanzable. Para los temerosos, lo desconocido. Para los valientes es la oportunidad.");

        // 22 quotations for group 5, "Amor".
        List<String> amor = new ArrayList<>();
        amor.add("El hombre tiene corazón, señor mío, aunque no siga sus dictados.");
        amor.add("Un beso puede ser una coma, un interrogante o una exclamación.");
        amor.add("Uno de los atributos del amor es extraer la armonía y el orden del caos, introducir el sentido y el propósito donde antes no los había.");
        amor.add("El amor es la energía más poderosa que posee el mundo y la más humilde que quepa imaginar.");
        amor.add("El dinero es útil,pero el amor, las atenciones y el cuidado que dedicamos a los otros son lo más importante.");
        amor.add("Cuando el amor es feliz lleva al alma a la dulzura y a la bondad.");
        amor.add("Tus defectos son perfectos para el corazón de quien esta destinado a amarte.");
        amor.add("Uno está enamorado cuando se da cuenta de que otra persona es única.");
        amor.add("Cuando amas a alguien, lo amas como es, y no, como quisieras que sea.");
        amor.add("El amor hace posible la paradoja de dos que se vuelven uno sin dejar de ser dos.");
        amor.add("Y aunque no siempre he entendido mis culpas y mis fracasos en cambio sé que en tus brazos el mundo tiene sentido.");
        amor.add("La mujer perdona las infidelidades; pero no las olvida. El hombre olvida las infidelidades; pero no las perdona.");
        amor.add("Cuando los ojos se encuentran, nace el amor.");
        amor.add("La luna y el amor, cuando no crecen, disminuyen.");
        amor.add("Dos que se aman, con el corazón se hablan.");
        amor.add("El amor es fe y no ciencia.");
        amor.add("El amor vive del amor, no de servicios y favores.");
        amor.add("Es imposible volver a amar a lo que de verdad se ha dejado una vez de amar.");
        amor.add("El verdadero amor no se le conoce por lo que exige, sino por lo que ofrece.");
        amor.add("El amor nace por la curiosidad y perdura por la costumbre.");
        amor.add("Felicidad es el sueño del amor, y tristeza su despertar.");
        amor.add("Después de la religión, el respeto a sí mismo es el freno más poderoso de todos los vicios.");

        // 24 quotations for group 6, "Felicidad".
        List<String> felicidad = new ArrayList<>();

        felicidad.add("Pregúntate si eres feliz y dejarás de serlo.");
        felicidad.add("Casi todas las personas son tan felices como se deciden a serlo.");
        felicidad.add("El mejor medio para asegurar nuestra felicidad es ser ahora lo más felices que honradamente podamos ser.");
        felicidad.add("Los jovenes buscan la felicidad en lo imprevisto; los viejos, en la costumbre.");
        felicidad.add("La felicidad no es cosa que se da: se cambia. Nuestra felicidad procede siempre de otro.");
        felicidad.add("El placer puede estribar en la ilusión, pero la felicidad descansa sobre la verdad.");
        felicidad.add("El hombre busca la felicidad; la mujer la espera.");
        felicidad.add("No es el conocimiento el que nos hace infelices a medida que vamos creciendo, sino el conocimiento de la infelidad.");
        felicidad.add("Puesto que ignoras lo que te reserva mañana, puedes darte el permiso de ser feliz hoy.");
        felicidad.add("De vez en cuando conviene dejar de perseguir la felicidad y dedicarse simplemente a ser feliz.");
        felicidad.add("La felicidad es una mariposa que no se deja atrapar, pero si te sientas tranquilamente, puede que se pose en tu mano.");
        felicidad.add("Intenta ser siempre feliz, porque nunca sabes quien se va a enamorar de tu sonrisa.");
        felicidad.add("La felicidad es una dirección, no un lugar.");
        felicidad.add("Muchas personas se pierden las pequeñas alegrías mientras aguardan la gran felicidad.");
        felicidad.add("Algunos persiguen la felicidad, otros la crean.");
        felicidad.add("Nunca serás feliz de verdad si buscas incesantemente en qué consiste la felicidad. Nunca vivirás de verdad si buscas incesantemente el sentido de la vida.");
        felicidad.add("¡Cuánto pierden los que sólo saben ganar dinero!");
        felicidad.add("Cada minuto que estás enfadado pierdes 60 segundos de felicidad.");
        felicidad.add("La vida real del hombre es feliz principalmente porque siempre está esperando que ha de serlo pronto.");
        felicidad.add("Todas las felicidades se parecen, pero cada desgracia tiene una fisonomía especial.");
        felicidad.add("Si yo no puedo ser feliz, quiero consagrar toda mi vida a la felicidad de mis semejantes.");
        felicidad.add("La dicha está donde la encuentras, muy rara vez donde la buscas.");
        felicidad.add("No es más feliz quien más tiene, sino quien menos necesita.");
        felicidad.add("Existen dos maneras de ser feliz en esta vida, una es hacerse el idiota y la otra serlo.");

        // 15 quotations for group 7, "Esperanza".
        List<String> esperanza = new ArrayList<>();
        esperanza.add("Existe esperanza para todos. Anímate pensando que si te mueres, seguirás sobrellevando las tribulaciones de la vida día tras día.");
        esperanza.add("La esperanza es la virtud más indispensable inherente a la condición de estar vivo.");
        esperanza.add("Sin esperanza, vivimos llenos de deseos.");
        esperanza.add("Salen errados nuestros cálculos siempre que entran en ellos el temor o la esperanza.");
        esperanza.add("La esperanza le pertenece a la vida, es la vida misma defendiéndose.");
        esperanza.add("Cada vez que un hombre defiende un ideal, actúa para mejorar la suerte de otros o lucha contra una injusticia, transmite una onda diminuta de esperanza.");
        esperanza.add("Las decepciones no matan, y las esperanzas hacen vivir.");
        esperanza.add("Si ayudo a una sola persona a tener esperanza, no habré vivido en vano.");
        esperanza.add("La esperanza es el sueño del hombre despierto.");
        esperanza.add("En cada amanecer hay un vivo poema de esperanza, y, al acostarnos, pensemos que amanecerá.");
        esperanza.add("La esperanza es el peor de los males, pues prolonga el tormento del hombre.");
        esperanza.add("¿Cual es el sueño de los que están despiertos?. La esperanza.");
        esperanza.add("La esperanza es el único bien común a todos los hombres. Los que todo lo han perdido la poseen aún.");
        // Matches the sixth sueños entry except for the capital letter. Being in another group's
        // list, its toast carries the "Esperanza" prefix instead.
        esperanza.add("El sueño y la esperanza son los dos calmantes que concede la Naturaleza al hombre.");
        esperanza.add("La esperanza es un riesgo que debe correrse, el más arriesgado de todos. No es satisfacción propia, sino la más grande y difícil victoria del hombre sobre su alma.");

        // 24 quotations for group 8, "Fe".
        List<String> fe = new ArrayList<>();
        fe.add("La fe muestra la realidad de lo que esperamos, es la evidencia de cosas que no podemos ver");
        fe.add("Sé fiel en las cosas pequeñas, porque en ellas reside tu fuerza. ");
        fe.add("Sin fe, nada es posible. Con ella, nada es imposible");
        fe.add("La duda es un dolor demasiado solitario para saber que la fe es su hermano gemelo.");
        fe.add("Aquel que tiene fe, nunca está solo.");
        fe.add("La fe es la fuerza por la cual un mundo destrozado emergerá a la luz. ");
        fe.add("La fe consiste en creer cuando está más allá del poder de la razón creer. ");
        fe.add("La vida está llena de felicidad y lágrimas; sé fuerte y ten fe. ");
        fe.add("El futuro es tan brillante como tu fe.");
        fe.add("Para alguien que tiene fe, no es necesaria ninguna explicación. Para aquel sin fe, no hay explicación posible.");
        fe.add("La fe se trata de confiar en Dios cuando tienes preguntas sin respuesta.");
        fe.add("Mi música es la expresión espiritual de lo que soy: mi fe, mi conocimiento, mi ser.");
        fe.add("El que no tiene fe es el que se despide cuando el camino se oscurece.");
        fe.add("La fe es creer lo que no ves; la recompensa de esta fe es ver lo que crees.");
        fe.add("La fe no es la creencia de que Dios hará lo que quieras. Es la creencia de que Dios hará lo correcto. ");
        fe.add("A veces todo lo que necesitas es un gran salto de fe");
        fe.add("La fe es un conocimiento dentro del corazón, más allá del alcance de la prueba.");
        fe.add("Todo lo que he visto me enseña a confiar en el Creador por todo lo que no he visto. ");
        fe.add("La fe no es algo que captar, es un estado en el que crecer.");
        fe.add("La creatividad es siempre un acto de fe. Te enfrentas a una página en blanco, un lienzo en blanco o un escenario vacío.");
        fe.add("Preocuparse es arrogante porque Dios sabe lo que hace.");
        fe.add("La fe cruza cada frontera y toca cada corazón en cada nación. ");
        fe.add("No le cuentes secretos a aquellos cuya fe y silencio aún no has probado.");
        fe.add("No dejes que los vientos destruyan tus sueños… ni te roben tu fe en Dios.");

        // 20 quotations for group 9, "Libertad".
        List<String> libertad = new ArrayList<>();
        libertad.add("La libertad nunca es dada; se gana.");
        libertad.add("El que ha superado sus miedos será verdaderamente libre.");
        libertad.add("El hombre es libre en el momento en que desea serlo.");
        libertad.add("La libertad no es digna de tener si no incluye la libertad de cometer errores.");
        libertad.add("Nadie te puede dar libertad. Nadie te puede dar igualdad o justicia ni nada. Si eres un hombre, la tomas.");
        libertad.add("La libertad es el derecho de decirle a la gente lo que no quiere oír.");
        libertad.add("Un héroe es alguien que entiende la responsabilidad que viene con su libertad.");
        libertad.add("Es difícil liberar a los necios de las cadenas que veneran.");
        libertad.add("La responsabilidad es el precio de la libertad.");
        libertad.add("El primer deber de un hombre es pensar por sí mismo.-José Martí.");
        libertad.add("Merece la pena pagar por la libertad.");
        libertad.add("La libertad está en ser audaz.");
        libertad.add("Ahora que no tenía nada que perder, ella era libre.");
        libertad.add("Cuando perdemos el derecho a ser diferentes, perdemos el privilegio de ser libres.");
        libertad.add("La libertad no es más que la oportunidad de ser mejor.");
        libertad.add("Nuestra libertad se puede medir por el número de cosas de las que podemos huir.");
        libertad.add("La libertad es el oxígeno del alma.");
        libertad.add("Nadie está más esclavizado que aquellos que falsamente creen que son libres.");
        libertad.add("La libertad suena donde las opiniones chocan.");
        libertad.add("La libertad es la voluntad de ser responsables con nosotros mismos.");

        // 22 quotations for group 10. One entry here repeats the second libertad entry word for
        // word. Because each group has its own list, both rows appear, each under its own theme.
        List<String> miedo = new ArrayList<>();
        miedo.add("No es la muerte lo que un hombre debe temer, debe temer que nunca empiece a vivir.");
        miedo.add("Los límites, como el miedo, son a menudo una ilusión.");
        miedo.add("La ignorancia es el padre del miedo.");
        miedo.add("El que teme que sufrirá, ya sufre lo que teme.");
        miedo.add("Aquel que más posee, más miedo tiene de perderlo.");
        miedo.add("Tiene mucho miedo de morir porque aún no ha vivido.");
        miedo.add("El miedo no te detiene; te despierta.");
        miedo.add("Guarda tus miedos para ti mismo, pero comparte tu valentía con los demás.");
        miedo.add("El deseo vence al miedo, atropella inconvenientes y allana dificultades.");
        miedo.add("A veces, aquellos que más tememos hacer, es lo que más necesitamos.");
        // Same text as the second libertad entry. The toast for this row reads "Miedo : ..." while
        // the other reads "Libertad : ...".
        miedo.add("El que ha superado sus miedos será verdaderamente libre.");
        miedo.add("Cuando haces lo que más temes, entonces puedes hacer cualquier cosa.");
        miedo.add("Sólo hay una cosa que hace que un sueño sea imposible de alcanzar: el miedo al fracaso.");
        miedo.add("Los hombres no tienen miedo de las cosas, sino de la forma en que las ven.");
        miedo.add("Las personas que viven profundamente no tienen miedo a la muerte.");
        miedo.add("El miedo corta más profundamente que las espadas.");
        miedo.add("Pensar no va a superar el miedo, sino la acción.");
        miedo.add("No cedas a tus miedos. Si lo haces, no serás capaz de hablar a tu corazón.");
        miedo.add("La clave para cambiar es dejar ir el miedo.");
        miedo.add("Solo cuando no tenemos más miedo comenzamos a vivir.");
        miedo.add("No tengas miedo de la perfección, nunca la alcanzarás.");
        miedo.add("Haz lo que temes y desaparece el miedo.");

        // Nine quotations. The variable is named agradecimiento, but the list is stored under the
        // title at index 11, "Gratitud", and that title is what the group header and toast show.
        List<String> agradecimiento = new ArrayList<>();
        agradecimiento.add("La gratitud de muchos no es más que la secreta esperanza de recibir beneficios nuevos y mayores.");
        agradecimiento.add("La gratitud es la memoria del corazón.");
        agradecimiento.add("Un hombre orgulloso rara vez es agradecido, porque piensa que todo se lo merece.");
        agradecimiento.add("El agradecimiento es la parte principal de un hombre de bien.");
        agradecimiento.add("El que da, no debe volver a acordarse; pero el que recibe nunca debe olvidar.");
        agradecimiento.add("Sólo un exceso es recomendable en el mundo: el exceso de gratitud.");
        agradecimiento.add("La gratitud es una flor que brota del alma.");
        agradecimiento.add("Todo nuestro descontento por aquello de lo que carecemos procede de nuestra falta de gratitud por lo que tenemos.");
        agradecimiento.add("Sentir gratitud y no expresarla es como envolver un regalo y no darlo.");

        // 20 quotations for group 12, "Tristeza".
        List<String> tristeza = new ArrayList<>();
        tristeza.add("Si eres paciente en un momento de ira, escaparás a cien días de tristeza.");
        tristeza.add("¿Alguna vez has visto la mirada de un perro abandonado en la calle? Si lo has hecho, habrás conocido la tristeza en toda su plenitud.");
        tristeza.add("La tristeza no es, en muchos casos, sino la forma más refinada de la hipocresía.");
        tristeza.add("La tristeza ocupa siempre lo interior de las alegrías del hombre.");
        tristeza.add("Las palabras me han salvado siempre de la tristeza.");
        tristeza.add("La tristeza es una enfermedad en la que cada paciente debe tratarse a sí mismo.");
        tristeza.add("A menudo es preferible una falsa alegría a una tristeza cuya causa es verdadera.");
        tristeza.add("Extraño lo que un día fuimos y me duele ver lo que hoy somos.");
        tristeza.add("Quien bien te quiere te hará llorar.");
        tristeza.add("Aún dueles, pero ya no me haces falta.");
        tristeza.add("Quiero conocer a alguien que tenga miedo de perderme.");
        tristeza.add("Hay quien tiene el deseo de amar, pero no la capacidad de amar.");
        tristeza.add("Muchas veces quisiera irme lejos, a un lugar donde nadie me conozca y comenzar de nuevo.");
        tristeza.add("Él que teme padecer padece ya lo que teme.");
        tristeza.add("Algunas personas por fuera parece que somos de hierro, pero por dentro somos de cristal.");
        tristeza.add("Todo el mundo tiene algo porque llorar.");
        tristeza.add("¿Estás? -Estuve y no te importó.");
        tristeza.add("Quizás no se note, pero escribí eso llorando.");
        tristeza.add("Si no te han bloqueado, no te han amado.");
        tristeza.add("Una de las partes más tristes de la vida es tener que decirle adiós a la persona con quien pensabas pasar el resto de tu vida.");

        // 20 quotations for group 13. Its title is spelled "Alegria" without an accent, and that
        // exact spelling is the map key.
        List<String> alegria = new ArrayList<>();
        alegria.add("La poesía nace del dolor. La alegría es un fin en sí misma.");
        alegria.add("En donde hay alegría, hay creación. Cuanto más rica es la creación, más profunda es la alegría.");
        alegria.add("La alegría es, ante todo, fomento de la salud.");
        alegria.add("La primera de las virtudes es la alegría; es preciso que el que obra bien se regocije de su propia conducta.");
        alegria.add("La alegría reside en la alegría del logro y en la emoción del esfuerzo creativo");
        alegria.add("No llores porque se terminó, sonríe porque llegó a pasar");
        alegria.add("No hay alegría mejor que la que mejor alegría difunde entre los demás.");
        alegria.add("La alegría es el ingrediente principal en el compuesto de la salud.");
        alegria.add("La alegría es lo que nos sucede cuando nos permitimos reconocer cuán buenas son realmente las cosas.");
        alegria.add("La alegría propia es solo diversión y la verdadera alegría es cuando haces felices a los demás.");
        alegria.add("El momento presente está lleno de alegría y felicidad. Si estás atento, lo verás.");
        alegria.add("La alegría más dulce y la aflicción más salvaje es el amor. ");
        alegria.add("Para obtener el valor total de la alegría, debes tener a alguien con quien dividirla.");
        alegria.add("La sonrisa es el único virus que no hace daño al alma.");
        alegria.add("Una gota de alegría es un charco de esperanza.");
        alegria.add("Las alegrías no se quedan, sino que vuelan y vuelan.");
        alegria.add("La alegría es dar felicidad a los demás sin pensar en uno mismo.");
        alegria.add("La alegría es una red de amor con la que puedes atrapar almas. ");
        alegria.add("Una flor florece para su propia alegría.");
        alegria.add("La alegría florece donde las mentes y los corazones están abiertos. ");

        // 20 quotations for group 14, the last title added.
        List<String> amistad = new ArrayList<>();
        amistad.add("El verdadero amigo es aquel que está a tu lado cuando preferiría estar en otra parte.");
        amistad.add("La amistad del mezquino es más peligrosa que su odio.");
        amistad.add("Son nuestros amigos los que nos señalan nuestras faltas, no los que nos adulan.");
        amistad.add("Dime quiénes son tus amigos y te diré quién eres tú.");
        amistad.add("Si quieres hallar en cualquier lado amistad, dulzura y poesía, llévalas contigo.");
        amistad.add("Un amigo es una persona con la que se puede pensar en voz alta.");
        amistad.add("Un amigo es aquel que te da la libertad de ser tú mismo.");
        amistad.add("En la prosperidad nuestros amigos nos conocen; en la adversidad los conocemos a ellos.");
        amistad.add("Si buscas el amigo perfecto, morirás sin conocer la amistad.");
        amistad.add("Debes reprender en secreto a tu amigo y alabarlo en público.");
        amistad.add("El amigo sincero tiene lágrimas para ti aunque sus ojos están secos.");
        amistad.add("Tómate tiempo en escoger un amigo, pero sé más lento aún en cambiarlo.");
        amistad.add("La amistad duplica las alegrías y divide las angustias por la mitad.");
        amistad.add("Un amigo verdadero es el que entra cuando el resto del mundo sale.");
        amistad.add("Amistad que acaba no había comenzado.");
        amistad.add("Los verdaderos amigos se encuentran en las desgracias.");
        amistad.add("La amistad es valiosa, tanto a la sombra como a la luz del sol.");
        amistad.add("Es amigo mío aquel que me socorre, no el que me compadece.");
        amistad.add("La única pasión sin un resabio de peste es la amistad.");
        amistad.add("Un buen amigo es un hombre para el cual nuestra vida no tiene secretos y que, a pesar de todo, nos aprecia.");


        // Each put uses the title at a fixed index as its key, so lists and titles pair up by
        // position: index 0 is "Soledad" and gets soledad. The map holds the list objects
        // themselves. The fifteen titles are distinct, so no put overwrites another; a repeated
        // title would leave that key pointing at the later list.
        phrasesByGroup.put(groupTitles.get(0), soledad);
        phrasesByGroup.put(groupTitles.get(1), sueños);
        phrasesByGroup.put(groupTitles.get(2), pensamientos);
        phrasesByGroup.put(groupTitles.get(3), juventud);
        phrasesByGroup.put(groupTitles.get(4), futuro);
        // Index 5 is "Amor", pairing it with the amor list.
        phrasesByGroup.put(groupTitles.get(5), amor);
        phrasesByGroup.put(groupTitles.get(6), felicidad);
        phrasesByGroup.put(groupTitles.get(7), esperanza);
        phrasesByGroup.put(groupTitles.get(8), fe);
        phrasesByGroup.put(groupTitles.get(9), libertad);
        // Index 10 pairs "Miedo" with the miedo list.
        phrasesByGroup.put(groupTitles.get(10), miedo);
        // Index 11 is "Gratitud", so the agradecimiento list is displayed under that title.
        phrasesByGroup.put(groupTitles.get(11), agradecimiento);
        phrasesByGroup.put(groupTitles.get(12), tristeza);
        phrasesByGroup.put(groupTitles.get(13), alegria);
        // Last put. After it, every title has a list, so any groupPosition from 0 to 14 yields a
        // non-null list when the click listener looks it up.
        phrasesByGroup.put(groupTitles.get(14), amistad);
    }

}
