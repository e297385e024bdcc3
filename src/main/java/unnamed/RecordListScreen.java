/*
 * List screen of saved drafts: reload fetches the names from DraftStore and refills the choice
 * list, and removeItem deletes a draft before reloading.
 */
package unnamed;

public final class RecordListScreen extends SelectableListForm {
   private static RecordListScreen instance;

   /**
    * Lazily creates one shared instance; reload stores the names on that instance.
    */
   public static RecordListScreen getInstance() {
      if(instance == null) {
         instance = new RecordListScreen();
      }

      return instance;
   }

   public RecordListScreen() {
      super("الگوها");
   }

   public final void reload() {
      instance.entries = DraftStore.listDrafts();
      try {
         super.itemChoice.deleteAll();
         for(int i = 0; i < this.entries.length; ++i) {
            this.itemChoice.append(this.entries[i], null);
         }
      } catch (Exception e) {
         LogForm.getInstance().log(e.getMessage());
      }
   }

   public final void removeItem(String name) {
      DraftStore.deleteDraft(name);
      this.reload();
   }

   public final String getContent(String name) {
      return DraftStore.getDraftBody(name);
   }

   public final void onSelect(String name) {}

   public final void refresh() {
      this.reload();
   }
}
