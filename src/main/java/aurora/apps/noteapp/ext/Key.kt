package aurora.apps.noteapp.ext
