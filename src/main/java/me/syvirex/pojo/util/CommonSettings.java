/*
 * Static helpers that tune a ChapterGrouping. One installs the default merge rules, blacklisted
 * names, a minimum size of 3 and a catch-all title. The others derive size and count limits from
 * numbers the caller passes, and rename a lone catch-all chapter. SetMinChapterSize overwrites the
 * minimum that the defaults set, so the call made last decides the final value.
 */
package me.syvirex.pojo.util;

import me.syvirex.pojo.chapter.ChapterGrouping;

public class CommonSettings
{

    public static void setCommonChapteringDefaults( ChapterGrouping chaptering )
    {
        final String drugs_and_therapies = "Drugs and Therapies";
        final String biomedical_and_etc = "Biomedicine and Biomedical Engineering";
        // Each keyword below maps to one of two shared titles, so Drugs, Therapy and Treatment
        // groups all end up under "Drugs and Therapies"; every rule passes true as its flag.
        chaptering.addAutoMerge(true,"Drugs",drugs_and_therapies);
        chaptering.addAutoMerge(true,"Therapy",drugs_and_therapies);
        chaptering.addAutoMerge(true,"Therapies",drugs_and_therapies);
        chaptering.addAutoMerge(true,"Therapeutics",drugs_and_therapies);
        chaptering.addAutoMerge(true,"Treatment",drugs_and_therapies);
        chaptering.addAutoMerge(true,"Biomedical",biomedical_and_etc);
        chaptering.addAutoMerge(true,"Biomedicine",biomedical_and_etc);

        chaptering.addBlacklistName("Engineering");
        chaptering.addBlacklistName("Technology");
        chaptering.addBlacklistName("Corporation");
        chaptering.addBlacklistName("All News");
        chaptering.addBlacklistName("Top News");
        chaptering.addBlacklistName("Consumer News");
        chaptering.addBlacklistName("Professional News");
        // The same name is listed with three apostrophe forms, the plain ASCII one, the HTML
        // entity and the Unicode right single quote, so each spelling is covered.
        chaptering.addBlacklistName("People's Republic of China");
        chaptering.addBlacklistName("People&rsquo;s Republic of China");
        chaptering.addBlacklistName("People\u2019s Republic of China");
        chaptering.addBlacklistName("Chemicals");
        chaptering.addBlacklistName("Chemistry");

        chaptering.setMinSize( 3 );
        chaptering.setCatchAllChapterTitle("Additional Research");
    }

    public static void FinalAdjustments( ChapterGrouping chaptering )
    {
        // Applies only when grouping produced exactly one chapter and that chapter is the
        // catch-all; both the stored catch-all title and the chapter's own title are renamed so
        // they stay equal.
        if( chaptering.getChapters().chapters.size() == 1
                && chaptering.getChapters().chapters.get(0).title.equals( chaptering.getCatchAllChapterTitle() ) )
        {
            chaptering.setCatchAllChapterTitle("Research");
            chaptering.getChapters().chapters.get(0).title = "Research";
        }
    }

    /**
     * The threshold is inclusive: 500 articles gives 10, and 499 gives 5.
     */
    public static void SetMinChapterSize( ChapterGrouping chaptering, int articleCount ){
        if (articleCount >= 500)
            chaptering.setMinSize(10);
        else
            chaptering.setMinSize(5);
    }

    public static void SetMaxChapterCount( ChapterGrouping chaptering, int size ){
        // Allows one chapter per five items, rounded up: size 12 gives ceil(2.4) = 3, and size 0
        // gives 0.
        int maxChapters = (int)Math.ceil(size * 0.2f);
        chaptering.setMaxChapters( maxChapters );
    }

}
