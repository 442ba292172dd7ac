print(gg.numberToLocale('1.5'))
print(string.format('%d items', 3))
gg.sleep(10)
print('slept; ranges ' .. gg.getRanges())
